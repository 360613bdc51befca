/*
 * Maps each MicroAppRepository.LoadState by ordinal to a case number: LOADING 1, DONE 2, ERROR 3,
 * PARSER_ERROR 4, TIMEOUT 5.
 */
package com.prilavik.one.microapp.view.ui;

import com.prilavik.one.microapp.repository.MicroAppRepository;

// Maps load status ordinals to switch case indices.
public final class LoadStateSwitchMap {
    /**
     * Sized to the full constant count so every ordinal indexes safely; any constant not listed
     * reads 0.
     */
    public static final int[] $SwitchMap$com$prilavik$one$loading$model$LoadRequest$Status = new int[MicroAppRepository.LoadState.values().length];

    static {
        $SwitchMap$com$prilavik$one$loading$model$LoadRequest$Status[MicroAppRepository.LoadState.LOADING.ordinal()] = 1;
        $SwitchMap$com$prilavik$one$loading$model$LoadRequest$Status[MicroAppRepository.LoadState.DONE.ordinal()] = 2;
        $SwitchMap$com$prilavik$one$loading$model$LoadRequest$Status[MicroAppRepository.LoadState.ERROR.ordinal()] = 3;
        $SwitchMap$com$prilavik$one$loading$model$LoadRequest$Status[MicroAppRepository.LoadState.PARSER_ERROR.ordinal()] = 4;
        $SwitchMap$com$prilavik$one$loading$model$LoadRequest$Status[MicroAppRepository.LoadState.TIMEOUT.ordinal()] = 5;
    }
}
