/*
 * Fills one array, indexed by BaseControl.Alignment ordinal, with Right 1, Center 2 and Left 3
 * when the class is first initialized.
 */
package com.briribex.one.engine.controls.layout;

/**
 * Ordinal lookup table used by switch statements over {@link BaseControl.Alignment}.
 */
public final class AlignmentMappings {
    /**
     * Sized from values().length so each ordinal is in range; a constant not listed below stays 0.
     */
    public static final int[] $SwitchMap$com$briribex$one$engine$controls$layout$AlignedControl$Alignment = new int[BaseControl.Alignment.values().length];

    static {
        $SwitchMap$com$briribex$one$engine$controls$layout$AlignedControl$Alignment[BaseControl.Alignment.Right.ordinal()] = 1;
        $SwitchMap$com$briribex$one$engine$controls$layout$AlignedControl$Alignment[BaseControl.Alignment.Center.ordinal()] = 2;
        $SwitchMap$com$briribex$one$engine$controls$layout$AlignedControl$Alignment[BaseControl.Alignment.Left.ordinal()] = 3;
    }
}
