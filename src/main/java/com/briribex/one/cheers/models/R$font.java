/*
 * Holds integer IDs for font resources as constants on a final, non-instantiable class, with
 * values running without a gap from 0x7f090000 to 0x7f090013, twenty in all.
 */
package com.briribex.one.cheers.models;

public final class R$font {
  public static final int lato = 0x7f090000;
  
  public static final int lato_black = 0x7f090001;
  
  public static final int lato_black_italic = 0x7f090002;
  
  public static final int lato_bold = 0x7f090003;
  
  public static final int lato_bold_italic = 0x7f090004;
  
  public static final int lato_hairline = 0x7f090005;
  
  public static final int lato_hairline_italic = 0x7f090006;
  
  public static final int lato_heavy = 0x7f090007;
  
  public static final int lato_heavy_italic = 0x7f090008;
  
  public static final int lato_italic = 0x7f090009;
  
  public static final int lato_light = 0x7f09000a;
  
  public static final int lato_light_italic = 0x7f09000b;
  
  public static final int lato_medium = 0x7f09000c;
  
  public static final int lato_medium_italic = 0x7f09000d;
  
  public static final int lato_regular = 0x7f09000e;
  
  public static final int lato_semibold = 0x7f09000f;
  
  public static final int lato_semibold_italic = 0x7f090010;
  
  public static final int lato_thin = 0x7f090011;
  
  public static final int lato_thin_italic = 0x7f090012;
  
  /**
   * This name breaks the alphabetical lato run yet takes the next ID, 0x7f090013, right after
   * 0x7f090012.
   */
  public static final int one_glyphs = 0x7f090013;
  
  /**
   * A private constructor means the class is never instantiated.
   */
  private R$font() {}
}
