/*
 * Builds two ordinal tables when the class loads. The first is sized by StyledControl.PresetStyle
 * and gives Borderless case 1 and Filled case 2. The second is sized by BaseControl.Alignment and
 * gives Left 1, Right 2 and Center 3. Any constant not assigned here reads 0.
 */
package com.prilavik.one.views;

import com.briribex.one.engine.controls.layout.BaseControl;
import com.briribex.one.engine.controls.layout.StyledControl;

// Ordinal lookup tables for switches over Button.ButtonStyle and ButtonGroup.ButtonAlign
public final class ButtonAlignSwitchMap {
    public static final int[] $SwitchMap$com$briribex$one$engine$controls$layout$Button$ButtonStyle = new int[StyledControl.PresetStyle.values().length];
    /**
     * Allocated in the static block, so its length follows BaseControl.Alignment as it stands at
     * run time.
     */
    public static final int[] $SwitchMap$com$briribex$one$engine$controls$layout$ButtonGroup$ButtonAlign;

    static {
        $SwitchMap$com$briribex$one$engine$controls$layout$Button$ButtonStyle[StyledControl.PresetStyle.Borderless.ordinal()] = 1;
        $SwitchMap$com$briribex$one$engine$controls$layout$Button$ButtonStyle[StyledControl.PresetStyle.Filled.ordinal()] = 2;
        $SwitchMap$com$briribex$one$engine$controls$layout$ButtonGroup$ButtonAlign = new int[BaseControl.Alignment.values().length];
        $SwitchMap$com$briribex$one$engine$controls$layout$ButtonGroup$ButtonAlign[BaseControl.Alignment.Left.ordinal()] = 1;
        $SwitchMap$com$briribex$one$engine$controls$layout$ButtonGroup$ButtonAlign[BaseControl.Alignment.Right.ordinal()] = 2;
        // Center is numbered last, after Right, so a switch reading this table sees it as case 3.
        $SwitchMap$com$briribex$one$engine$controls$layout$ButtonGroup$ButtonAlign[BaseControl.Alignment.Center.ordinal()] = 3;
    }
}
