package com.prilavik.one.microapp.util;

import com.prilavik.one.loading.model.LoadRequest;

// Maps load status ordinals to switch case indices.
public final class LoadingSwitchMap {
    /**
     * Only LOADING and DONE are mapped. ERROR, PARSER_ERROR and TIMEOUT stay 0 and match no case.
     */
    public static final int[] $SwitchMap$com$prilavik$one$loading$model$LoadRequest$Status = new int[LoadRequest.Status.values().length];

    static {
        // Indices start at 1 so that 0 stays free for unmapped statuses.
        $SwitchMap$com$prilavik$one$loading$model$LoadRequest$Status[LoadRequest.Status.LOADING.ordinal()] = 1;
        $SwitchMap$com$prilavik$one$loading$model$LoadRequest$Status[LoadRequest.Status.DONE.ordinal()] = 2;
    }
}
