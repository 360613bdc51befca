/*
 * Abstract base binding that exposes one RadioGroup from its layout and stores only the view its
 * subclass passes to the constructor.
 */
package com.prilavik.one.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding extends ViewDataBinding {
  public final RadioGroup radioGroup;

  protected RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
  }
}
