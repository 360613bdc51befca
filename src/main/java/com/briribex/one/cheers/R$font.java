/*
 * Defines int identifier constants for font resources, one per name, as a table with no state and
 * no behaviour; the private constructor stops any instance from being made.
 */
package com.briribex.one.cheers;

public final class R$font {
  /**
   * This field is declared first, but its value is 2131296275, one above lato_thin_italic. The
   * lato constants run without a gap from 2131296256, so here declaration order does not follow
   * value order.
   */
  public static final int one_glyphs = 2131296275;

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

  private R$font() {}
}
