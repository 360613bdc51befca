/*
 * Concrete binding for the chat toolbar that turns setter calls into deferred view updates. Each
 * setter stores its value, sets one bit in mDirtyFlags, notifies observers with its variable id
 * and requests a rebind. executeBindings later snapshots and clears the flags, then touches only
 * the views whose bits are set. The click listener goes to the three text views and the close
 * listener to the close button, each through a reusable forwarding wrapper, while title and
 * subtitle become text.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prilavik.one.R;

public class ChatActionBarBindingImpl extends ChatActionBarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private ClickListenerWrapper mClickListenerMClickListenerView;

  private CloseClickListener mClickListenerViewOnClickListener;

  /**
   * Bits: 0x1 click listener, 0x2 close listener, 0x4 subtitle, 0x8 title, 0x10 everything.
   * Starting at all ones marks every bit pending until the constructor's invalidateAll narrows it
   * to 0x10.
   */
  private long mDirtyFlags = -1L;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // mapBindings fills a 6-slot array, and a view found by id lands in the slot listed here, so
    // close_button goes to slot 5.
    sViewsWithIds.put(R.id.close_button, 5);
  }

  public ChatActionBarBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. A single bit is enough because 0x10 is part of every mask in
        // executeBindings, so every view is refreshed.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Ids 5, 11, 12 and 65 are the same ids the setters pass to notifyPropertyChanged; any
        // other id returns false because it was not consumed.
        if (5 == variableId) {
            setCloseListener((View.OnClickListener) variable);
        }
        else if (11 == variableId) {
            setTitle((String) variable);
        }
        else if (12 == variableId) {
            setSubtitle((String) variable);
        }
        else if (65 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers no observable fields (it passes 0), so there is never a field
    // change to handle here.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setCloseListener(@Nullable View.OnClickListener CloseListener) {
    // The value is stored before the bit is set, so a pass that sees bit 0x2 also reads the new
    // listener.
    this.mCloseListener = CloseListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(@Nullable String Subtitle) {
    this.mSubtitle = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a setter that runs during this pass sets bits for
      // the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;
    android.view.View.OnClickListener closeListener = mCloseListener;
    java.lang.String subtitle = mSubtitle;
    java.lang.String title = mTitle;
    ClickListenerWrapper clickListenerWrapper = null;
    CloseClickListener closeClickListener = null;

    // Example: after only setTitle, dirtyFlags is 0x8. Both 0x8 & 0x11 and 0x8 & 0x12 are zero, so
    // the listeners stay as they are and only the 0x18 branch updates nameTextView's text.
    if ((dirtyFlags & 0x11L) != 0) {
      if(clickListener != null) {
        // The wrapper is created once and reused; wrap only swaps the listener it forwards to.
        if (mClickListenerMClickListenerView == null) {
            mClickListenerMClickListenerView = new ClickListenerWrapper();
        }
        clickListenerWrapper = mClickListenerMClickListenerView.wrap(clickListener);
      }
    }
    if ((dirtyFlags & 0x12L) != 0) {
      if(closeListener != null) {
        if (mClickListenerViewOnClickListener == null) {
            mClickListenerViewOnClickListener = new CloseClickListener();
        }
        closeClickListener = mClickListenerViewOnClickListener.wrap(closeListener);
      }
    }

    // When the listener is null, clickListenerWrapper is still null at this point, and passing it
    // clears the listener on all three text views.
    if ((dirtyFlags & 0x11L) != 0) {
      this.infoTextView.setOnClickListener(clickListenerWrapper);
      this.nameTextView.setOnClickListener(clickListenerWrapper);
      this.subtitleTextView.setOnClickListener(clickListenerWrapper);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      TextViewBindingAdapter.setText(this.nameTextView, title);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      this.closeButton.setOnClickListener(closeClickListener);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleTextView, subtitle);
    }
  }
  // Listener Stub Implementations
  public static class ClickListenerWrapper implements View.OnClickListener {
    private View.OnClickListener value;
    /**
     * Returns this for a non-null listener and null otherwise, so the result can go straight to
     * setOnClickListener.
     */
    public ClickListenerWrapper wrap(View.OnClickListener a) {
      this.value = a;
      return a == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      // Forwards the click. The wrapper is installed on a view only in a pass where value was
      // non-null.
      this.value.onClick(arg0); 
    }
  }
  /**
   * Same forwarding pattern as ClickListenerWrapper, with its own instance for the close button.
   */
  public static class CloseClickListener implements View.OnClickListener {
    private View.OnClickListener value;
    public CloseClickListener wrap(View.OnClickListener a) {
      this.value = a;
      return a == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      this.value.onClick(arg0); 
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including 0x10 from invalidateAll, means executeBindings still has work to
      // do.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  private ChatActionBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots by position: 0 toolbar, 1 close button, 2 subtitle, 3 info, 4 name, 5 image. There are
    // 0 observable local fields.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (Toolbar) bindings[0]
        , (ImageButton) bindings[1]
        , (ImageView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    this.infoTextView.setTag(null);
    this.toolbar.setTag(null);
    this.closeButton.setTag(null);
    this.nameTextView.setTag(null);
    this.subtitleTextView.setTag(null);
    // Tags the root so the binding can be found from its view; invalidateAll then schedules the
    // first full bind.
    setRootTag(root);
    invalidateAll();
  }
}
