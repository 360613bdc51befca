/*
 * Maps MicroAppRepository.LoadState ordinals to case numbers, LOADING to 1 and DONE to 2; the
 * other states stay 0.
 */
package com.prilavik.one.microapp.util;

import com.prilavik.one.microapp.repository.MicroAppRepository;

// Maps load status ordinals to switch case indices.
public final class LoadingSwitchMap {
    /**
     * Sized to the full constant count so any state's ordinal indexes safely.
     */
    public static final int[] $SwitchMap$com$prilavik$one$loading$model$LoadRequest$Status = new int[MicroAppRepository.LoadState.values().length];

    static {
        $SwitchMap$com$prilavik$one$loading$model$LoadRequest$Status[MicroAppRepository.LoadState.LOADING.ordinal()] = 1;
        $SwitchMap$com$prilavik$one$loading$model$LoadRequest$Status[MicroAppRepository.LoadState.DONE.ordinal()] = 2;
    }
}
