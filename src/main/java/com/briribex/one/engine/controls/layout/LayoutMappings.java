/*
 * Fills one array, indexed by FormattedControl.TemplateStyle ordinal, with case numbers 1 through
 * 16 during class initialization. Each number follows the order of the assignments below and is
 * independent of the enum's declaration order, so ImageLeftMultilineText reads 1 and TaskList
 * reads 16 whatever their ordinals are.
 */
package com.briribex.one.engine.controls.layout;

/**
 * Ordinal lookup table used by switch statements over {@link FormattedControl.TemplateStyle}.
 */
public final class LayoutMappings {
    /**
     * The array length equals the number of TemplateStyle constants, so indexing by any ordinal
     * stays in bounds; a style not assigned below reads 0, apart from the numbers 1 to 16.
     */
    public static final int[] $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType = new int[FormattedControl.TemplateStyle.values().length];

    static {
        // The first three entries cover the multiline-text styles; the next twelve group the
        // image-left, image-right and image-left-and-right styles, each by row count 1 to 4, e.g.
        // ImageRight3Rows is 8 + 2 = 10.
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[FormattedControl.TemplateStyle.ImageLeftMultilineText.ordinal()] = 1;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[FormattedControl.TemplateStyle.ImageRightMultilineText.ordinal()] = 2;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[FormattedControl.TemplateStyle.MultilineText.ordinal()] = 3;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[FormattedControl.TemplateStyle.ImageLeft1Row.ordinal()] = 4;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[FormattedControl.TemplateStyle.ImageLeft2Rows.ordinal()] = 5;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[FormattedControl.TemplateStyle.ImageLeft3Rows.ordinal()] = 6;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[FormattedControl.TemplateStyle.ImageLeft4Rows.ordinal()] = 7;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[FormattedControl.TemplateStyle.ImageRight1Row.ordinal()] = 8;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[FormattedControl.TemplateStyle.ImageRight2Rows.ordinal()] = 9;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[FormattedControl.TemplateStyle.ImageRight3Rows.ordinal()] = 10;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[FormattedControl.TemplateStyle.ImageRight4Rows.ordinal()] = 11;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[FormattedControl.TemplateStyle.ImageLeftAndRight1Row.ordinal()] = 12;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[FormattedControl.TemplateStyle.ImageLeftAndRight2Rows.ordinal()] = 13;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[FormattedControl.TemplateStyle.ImageLeftAndRight3Rows.ordinal()] = 14;
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[FormattedControl.TemplateStyle.ImageLeftAndRight4Rows.ordinal()] = 15;
        // TaskList takes the last number, 16; a newly added style needs its own assignment here or
        // it reads 0.
        $SwitchMap$com$briribex$one$engine$controls$layout$ListItemControl$LayoutType[FormattedControl.TemplateStyle.TaskList.ordinal()] = 16;
    }
}
