package com.briribex.one.engine.controls.layout;

/**
 * Ordinal lookup table used by switch statements over {@link ListItemControl.LayoutType}.
 */
public final class LayoutMappings {
    /**
     * Lookups go through ordinal() at runtime, so reordering LayoutType keeps each mapping intact.
     * Changing a number here sends that layout to a different case.
     */
    public static final int[] $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType = new int[ListItemControl.LayoutType.values().length];

    static {
        // Cases run 1 to 16 with no gaps. A LayoutType constant added without an entry reads 0 and
        // matches none of them.
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[ListItemControl.LayoutType.ImageLeftMultilineText.ordinal()] = 1;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[ListItemControl.LayoutType.ImageRightMultilineText.ordinal()] = 2;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[ListItemControl.LayoutType.MultilineText.ordinal()] = 3;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[ListItemControl.LayoutType.ImageLeft1Row.ordinal()] = 4;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[ListItemControl.LayoutType.ImageLeft2Rows.ordinal()] = 5;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[ListItemControl.LayoutType.ImageLeft3Rows.ordinal()] = 6;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[ListItemControl.LayoutType.ImageLeft4Rows.ordinal()] = 7;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[ListItemControl.LayoutType.ImageRight1Row.ordinal()] = 8;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[ListItemControl.LayoutType.ImageRight2Rows.ordinal()] = 9;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[ListItemControl.LayoutType.ImageRight3Rows.ordinal()] = 10;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[ListItemControl.LayoutType.ImageRight4Rows.ordinal()] = 11;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[ListItemControl.LayoutType.ImageLeftAndRight1Row.ordinal()] = 12;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[ListItemControl.LayoutType.ImageLeftAndRight2Rows.ordinal()] = 13;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[ListItemControl.LayoutType.ImageLeftAndRight3Rows.ordinal()] = 14;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[ListItemControl.LayoutType.ImageLeftAndRight4Rows.ordinal()] = 15;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[ListItemControl.LayoutType.TaskList.ordinal()] = 16;
    }
}
