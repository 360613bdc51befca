/*
 * Wires a back-click handler into a profile screen whose toolbar views are declared by
 * ProfileToolbarBinding. setHandler stores the handler, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then wraps the handler in a reusable ProfileClickListener and sets it on the
 * back button, or sets null when there is no handler. Bit 0x2, set by invalidateAll at the end of
 * construction, forces the first pass.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.prilavik.one.profile.view.ui.ProfileActivity;

public class ProfileBinding extends ProfileToolbarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Four views are located by id and placed in slots 2 through 5 of the bindings array.
    sViewsWithIds.put(2131362811, 2);
    sViewsWithIds.put(2131361910, 3);
    sViewsWithIds.put(2131362219, 4);
    sViewsWithIds.put(2131362218, 5);
  }

  @NonNull
  private final CoordinatorLayout root;

  @Nullable
  private ProfileClickListener clickListener;

  // dirty flag
  private long mDirtyFlags = -1;

  public ProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the handler variable is accepted. Its value is cast to
        // ProfileActivity.BackClickListener, so a value of another type fails with a
        // ClassCastException.
        if (25 == variableId) {
            setHandler((ProfileActivity.BackClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setHandler(
      @Nullable ProfileActivity.BackClickListener Handler) {
    this.handler = Handler;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Takes a snapshot of the flags and clears them under the lock, so a handler set during the
      // pass marks a new bit and is not lost.
      mDirtyFlags = 0;
    }
    ProfileClickListener handlerProfileClickListener = null;
    ProfileActivity.BackClickListener handler = this.handler;

    if ((dirtyFlags & 0x3L) != 0) {
      if ((handler != null)) {
        // Creates the wrapper once and reuses it across rebinds, swapping only its target.
        if (clickListener == null) {
          clickListener = new ProfileClickListener();
        }
        handlerProfileClickListener = clickListener.setValue(handler);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null handler this passes null, which removes any earlier listener from the back
      // button.
      this.backButton.setOnClickListener(handlerProfileClickListener);
    }
  }

  // Forwards back button clicks to the bound handler
  public static class ProfileClickListener implements View.OnClickListener {
    private ProfileActivity.BackClickListener value;

    /**
     * Relies on executeBindings attaching this listener only after setValue has received a
     * non-null handler.
     */
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onBackClicked(arg0);
    }

    public ProfileClickListener setValue(
        ProfileActivity.BackClickListener value) {
      this.value = value;
      // Returning null for a null value lets the caller pass the result straight to
      // setOnClickListener to clear it.
      return value == null ? null : this;
    }
  }

  /* flag mapping
      flag 0 (0x1L): handler
      flag 1 (0x2L): null
  flag mapping end*/
  private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[3]
        , (ImageButton) bindings[1]
        , (FrameLayout) bindings[5]
        , (Toolbar) bindings[4]
        , (TextView) bindings[2]
    );
    // Clears the binding tags of the back button and the root. The id-mapped views keep theirs.
    this.backButton.setTag(null);
    this.root = (CoordinatorLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
