/*
 * Binds a NestedScrollView root that wraps one RecyclerView, and accepts a
 * TrackerOverviewViewModel variable that no expression reads. setViewModel only stores the
 * reference, and executeBindings only clears the dirty flags. The constructor maps two slots from
 * the root, hands the RecyclerView to the base class and schedules a first pass.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.activities.viewmodels.TrackerOverviewViewModel;

public class NestedRecyclerBinding extends RecyclerBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // The RecyclerView is found by its id into slot 1; slot 0 is the tagged root.
    viewIdMap.put(2131362346, 1);
  }

  // views
  @NonNull
  private final NestedScrollView scrollContainer;

  public NestedRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
  }

  private NestedRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields because nothing is observed, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
    , (androidx.recyclerview.widget.RecyclerView) bindings[1]
    );
    this.scrollContainer = (androidx.core.widget.NestedScrollView) bindings[0];
    this.scrollContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // The bit 0x2 only marks the binding as pending until executeBindings clears it.
            dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    boolean variableSet = true;
    // Matched against BR.viewModel; any other id leaves the model unchanged and returns false.
    if (com.prilavik.one.BR.viewModel == variableId) {
      setViewModel((TrackerOverviewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  @SuppressWarnings("all")
  public void setViewModel(@Nullable TrackerOverviewViewModel ViewModel) {
    // Sets no dirty bit and calls no requestRebind, so changing the model schedules no pass and
    // leaves hasPendingBindings as it was.
    this.viewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is written to views; clearing the flags only ends the pending state.
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
