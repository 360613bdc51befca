/*
 * Holds data binding variable ids; 0 is reserved and the named ids run alphabetically from 1.
 */
package com.briribex.one.activities.view;

/**
 * Ids of this module's bindable variables; _all means every variable changed.
 */
public class BR {
  public static final int _all = 0;

  public static final int clickHandler = 1;

  public static final int itemModel = 2;

  public static final int itemViewModel = 3;

  public static final int viewModel = 4;
}
