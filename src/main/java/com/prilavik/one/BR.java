/*
 * Supplies the integer ids that the bindings compare in setVariable and pass to
 * notifyPropertyChanged. Each id names one variable. A binding that gets an id it does not handle
 * returns false from setVariable and changes nothing.
 */
package com.prilavik.one;

/**
 * Ids of the app's bindable variables; _all means every variable changed. The ids the bindings
 * notify as numbers are kept (clickListener 45, title 74, viewModel 76); variables that appear
 * only in bindings written here take ids from 78 on.
 */
public class BR {
  /**
   * Zero is also the field id onFieldChange receives when an observed LiveData's whole value
   * changes, which ActivityImageZoomBinding tests for.
   */
  public static final int _all = 0;

  public static final int clickListener = 45;

  public static final int title = 74;

  public static final int viewModel = 76;

  public static final int canSelectImage = 78;

  public static final int channelMembers = 79;

  public static final int channelSettingsListener = 80;

  public static final int channelTitle = 81;

  public static final int closeListener = 82;

  public static final int handler = 83;

  public static final int hasMemberNames = 84;

  public static final int hasPicturePreview = 85;

  public static final int imageClickListener = 86;

  public static final int loading = 87;

  public static final int memberNames = 88;

  public static final int picturePreview = 89;

  public static final int removePictureListener = 90;

  public static final int item = 91;

  public static final int zoomModel = 92;

  public static final int subtitle = 93;

  public static final int trackerModel = 94;

  public static final int detailModel = 95;
}
