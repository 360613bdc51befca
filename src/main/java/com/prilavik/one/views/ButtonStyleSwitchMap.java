package com.prilavik.one.views;

import com.briribex.one.engine.controls.layout.Button;
import com.briribex.one.engine.controls.layout.ButtonGroup;

// Ordinal lookup tables for switches over Button.ButtonStyle and ButtonGroup.ButtonAlign
public final class ButtonStyleSwitchMap {
    /**
     * Indexed by Button.ButtonStyle ordinal; Borderless is case 1, Filled case 2, other styles
     * stay 0.
     */
    public static final int[] $SwitchMap$com$briribex$one$engine$controls$layout$Button$ButtonStyle = new int[Button.ButtonStyle.values().length];
    public static final int[] $SwitchMap$com$briribex$one$engine$controls$layout$ButtonGroup$ButtonAlign;

    static {
        $SwitchMap$com$briribex$one$engine$controls$layout$Button$ButtonStyle[Button.ButtonStyle.Borderless.ordinal()] = 1;
        $SwitchMap$com$briribex$one$engine$controls$layout$Button$ButtonStyle[Button.ButtonStyle.Filled.ordinal()] = 2;
        // Second table, indexed by ButtonGroup.ButtonAlign ordinal: Left 1, Right 2, Center 3; any
        // other constant stays 0.
        $SwitchMap$com$briribex$one$engine$controls$layout$ButtonGroup$ButtonAlign = new int[ButtonGroup.ButtonAlign.values().length];
        $SwitchMap$com$briribex$one$engine$controls$layout$ButtonGroup$ButtonAlign[ButtonGroup.ButtonAlign.Left.ordinal()] = 1;
        $SwitchMap$com$briribex$one$engine$controls$layout$ButtonGroup$ButtonAlign[ButtonGroup.ButtonAlign.Right.ordinal()] = 2;
        $SwitchMap$com$briribex$one$engine$controls$layout$ButtonGroup$ButtonAlign[ButtonGroup.ButtonAlign.Center.ordinal()] = 3;
    }
}
