/*
 * Abstract binding base that declares no views or variables and only forwards its constructor
 * arguments to ViewDataBinding.
 */
package com.prilavik.one.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentBaseBinding extends ViewDataBinding {
  protected FragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
