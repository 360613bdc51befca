package com.briribex.one.activities.view;

/**
 * Ids of the bindable variables used by this module's list and dialog bindings; all means every
 * variable changed.
 */
public class BindingIds {
  public static final int all = 0;

  public static final int completed = 1;

  public static final int editable = 2;

  public static final int item = 3;

  public static final int label = 4;

  public static final int loggable = 5;

  public static final int presenter = 6;

  public static final int timeInterval = 7;
}
