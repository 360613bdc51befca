/*
 * Lists font resource identifiers in the same R-class style: twenty constants, each a fixed int
 * that callers pass to font loading and that is inlined into callers when they are built.
 */
package com.briribex.one.engine;

public final class R$font {
    private R$font() {
    }

    public static final int lato = 2131296256;
    public static final int lato_black = 2131296257;
    public static final int lato_black_italic = 2131296258;
    public static final int lato_bold = 2131296259;
    public static final int lato_bold_italic = 2131296260;
    public static final int lato_hairline = 2131296261;
    public static final int lato_hairline_italic = 2131296262;
    public static final int lato_heavy = 2131296263;
    public static final int lato_heavy_italic = 2131296264;
    public static final int lato_italic = 2131296265;
    public static final int lato_light = 2131296266;
    public static final int lato_light_italic = 2131296267;
    public static final int lato_medium = 2131296268;
    public static final int lato_medium_italic = 2131296269;
    public static final int lato_regular = 2131296270;
    public static final int lato_semibold = 2131296271;
    public static final int lato_semibold_italic = 2131296272;
    public static final int lato_thin = 2131296273;
    public static final int lato_thin_italic = 2131296274;
    /**
     * one_glyphs ends the run at 2131296275. The twenty values climb by exactly one from
     * 2131296256 with no gaps.
     */
    public static final int one_glyphs = 2131296275;
}
