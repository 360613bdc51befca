/*
 * Maps ProgressBarControl.LabelPosition ordinals to case numbers when the class loads: None
 * becomes case 1 and Top case 2. Constants not assigned here read 0, which matches no case.
 */
package com.prilavik.one.views;

import com.briribex.one.engine.controls.layout.ProgressBarControl;

// Ordinal lookup table for switches over ScrollPane.ScrollbarPosition
public final class ScrollPositionSwitchMap {
    public static final int[] $SwitchMap$com$briribex$one$engine$controls$layout$ScrollPane$ScrollbarPosition = new int[ProgressBarControl.LabelPosition.values().length];

    static {
        $SwitchMap$com$briribex$one$engine$controls$layout$ScrollPane$ScrollbarPosition[ProgressBarControl.LabelPosition.None.ordinal()] = 1;
        $SwitchMap$com$briribex$one$engine$controls$layout$ScrollPane$ScrollbarPosition[ProgressBarControl.LabelPosition.Top.ordinal()] = 2;
    }
}
