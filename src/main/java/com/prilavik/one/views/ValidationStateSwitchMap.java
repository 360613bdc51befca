package com.prilavik.one.views;

// Ordinal lookup table for switches over ValidationView.ValidationState
public final class ValidationStateSwitchMap {
    /**
     * Indexed by ValidationState ordinal; Default, Validated, Unvalidated and Error map to cases 1
     * to 4, other constants stay 0.
     */
    public static final int[] $SwitchMap$com$prilavik$one$views$ValidationView$ValidationState = new int[ValidationView.ValidationState.values().length];

    static {
        $SwitchMap$com$prilavik$one$views$ValidationView$ValidationState[ValidationView.ValidationState.Default.ordinal()] = 1;
        $SwitchMap$com$prilavik$one$views$ValidationView$ValidationState[ValidationView.ValidationState.Validated.ordinal()] = 2;
        $SwitchMap$com$prilavik$one$views$ValidationView$ValidationState[ValidationView.ValidationState.Unvalidated.ordinal()] = 3;
        $SwitchMap$com$prilavik$one$views$ValidationView$ValidationState[ValidationView.ValidationState.Error.ordinal()] = 4;
    }
}
