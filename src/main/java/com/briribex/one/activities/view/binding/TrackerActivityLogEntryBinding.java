/*
 * Declares the binding type for the tracker_activity_log_entry layout. It keeps final references
 * to the row's note, title, value, icon, divider and separator views. It also holds five bindable
 * values (time interval, editable, label, completed, loggable), whose setters are left abstract.
 * The static inflate methods inflate that layout through ViewDataBinding.inflateInternal, and the
 * three-argument form supplies DataBindingUtil's default component.
 */
package com.briribex.one.activities.view.binding;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.activities.view.R;

public abstract class TrackerActivityLogEntryBinding extends ViewDataBinding {

  public final TextView noteText;

  public final TextView titleText;

  public final View divider;

  public final View separator;

  public final TextView valueText;

  public final ImageView iconImage;

  /**
   * Stores each view exactly as passed, with no lookup or null check, so the caller must supply
   * the matching views of the inflated tracker_activity_log_entry layout; _localFieldCount goes
   * unchanged to the base class.
   */
  protected TrackerActivityLogEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noteText, TextView titleText, View divider, View separator,
      TextView valueText, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noteText = noteText;
    this.titleText = titleText;
    this.divider = divider;
    this.separator = separator;
    this.valueText = valueText;
    this.iconImage = iconImage;
  }

  public static TrackerActivityLogEntryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackerActivityLogEntryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tracker_activity_log_entry, root, attachToRoot, component);
  }

  public abstract void setEditable(boolean editable);

  public abstract void setCompleted(boolean completed);

  public abstract void setLabel(Spanned label);

  public abstract void setLoggable(boolean loggable);

  public abstract void setTimeInterval(String timeInterval);

  protected String timeInterval;

  protected boolean editable;

  protected Spanned label;

  protected boolean completed;

  protected boolean loggable;
}
