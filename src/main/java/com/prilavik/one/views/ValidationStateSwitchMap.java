/*
 * Builds a table when the class loads that maps ValidatableView.ValidationState ordinals to case
 * numbers: Default 1, Validated 2, Unvalidated 3, Error 4. Constants not assigned here read 0.
 * Because ordinals are read at run time, reordering the enum keeps each constant's case number.
 */
package com.prilavik.one.views;

// Ordinal lookup table for switches over ValidatableView.ValidationState
public final class ValidationStateSwitchMap {
    public static final int[] $SwitchMap$com$prilavik$one$views$ValidationView$ValidationState = new int[ValidatableView.ValidationState.values().length];

    static {
        $SwitchMap$com$prilavik$one$views$ValidationView$ValidationState[ValidatableView.ValidationState.Default.ordinal()] = 1;
        $SwitchMap$com$prilavik$one$views$ValidationView$ValidationState[ValidatableView.ValidationState.Validated.ordinal()] = 2;
        $SwitchMap$com$prilavik$one$views$ValidationView$ValidationState[ValidatableView.ValidationState.Unvalidated.ordinal()] = 3;
        $SwitchMap$com$prilavik$one$views$ValidationView$ValidationState[ValidatableView.ValidationState.Error.ordinal()] = 4;
    }
}
