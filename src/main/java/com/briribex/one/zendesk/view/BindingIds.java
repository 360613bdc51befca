/*
 * Holds the ints this module's row bindings compare in setVariable and pass to
 * notifyPropertyChanged; 0 is reserved and the named ids run alphabetically from 1.
 */
package com.briribex.one.zendesk.view;

/**
 * Ids of the bindable variables of this module's list rows; all means every variable changed.
 * The rows' text variables (title, categoryName, sectionName, text) all notify title.
 */
public class BindingIds {
  public static final int all = 0;

  public static final int attachment = 1;

  public static final int clickHandler = 2;

  public static final int selected = 3;

  public static final int showDivider = 4;

  public static final int showHint = 5;

  public static final int snippet = 6;

  public static final int title = 7;
}
