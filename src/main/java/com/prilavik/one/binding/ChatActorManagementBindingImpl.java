/*
 * Concrete binding for an actor-management screen: a LinearLayout root with an included toolbar
 * layout, two lists, a search area with a button, and a progress bar. Setters store loading,
 * showEmpty, hasMore, canSelect, title and a click listener, mark one dirty bit each and request a
 * rebind. executeBindings forwards most of these values into the included ToolbarBinding and
 * passes flags to ViewUtils.setGoneIfNotTrue for the list, search layout and progress bar. It then
 * runs the toolbar's own pending bindings in the same pass. invalidateAll and hasPendingBindings
 * cover the toolbar binding as well.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChatActorManagementBindingImpl extends ChatActorManagementBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private ActorClickListener mActorManagementClickListenerAddClickListener;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Bits: 0x1 toolbar change, 0x2 loading, 0x4 title, 0x8 click listener, 0x10 canSelect, 0x20
   * showEmpty, 0x40 hasMore, 0x80 everything.
   */
  private long mDirtyFlags = -1L;

  static  {
    // Eight binding slots. The root in slot 0 includes the toolbar layout, whose binding lands in
    // slot 5. The actor list and the search text are found by id into slots 6 and 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[] {"actionbar_chat_actor_management"}, new int[] {5}, new int[] {com.prilavik.one.R.layout.actionbar_chat_actor_management});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.prilavik.one.R.id.recycler_actors, 6);
    sViewsWithIds.put(com.prilavik.one.R.id.search_text, 7);
  }

  public ChatActorManagementBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  /**
   * Handles local field 0. Field id 0 sets bit 0x1 and returns true, so the binding library
   * schedules a rebind; any other field id is ignored.
   */
  private boolean onChangeActorManagement(com.prilavik.one.binding.ToolbarBinding ActorManagement, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x80 replaces any pending bits, but 0x80 is in every mask of executeBindings,
        // so nothing is skipped.
        mDirtyFlags = 0x80L;
    }
    // Invalidates the included toolbar too, so its views refresh along with this layout.
    toolbarBinding.invalidateAll();
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Ids 31, 36, 41 and 52 are cast to Boolean and unboxed into boolean setters, so a null
        // value for them throws NullPointerException.
        if (31 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (36 == variableId) {
            setShowEmpty((Boolean) variable);
        }
        else if (41 == variableId) {
            setHasMore((Boolean) variable);
        }
        else if (45 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (52 == variableId) {
            setCanSelect((Boolean) variable);
        }
        else if (74 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only one; the constructor passes 1 as the field count.
    switch (localFieldId) {
      case 0 :
        return onChangeActorManagement((com.prilavik.one.binding.ToolbarBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLoading(boolean Loading) {
    // Example: setLoading(true) sets bit 0x2, so only the 0x82 branch runs and updates the
    // toolbar's checked state, the list and the search layout together.
    this.mLoading = Loading;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public void setShowEmpty(boolean ShowEmpty) {
    this.mShowEmpty = ShowEmpty;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public void setHasMore(boolean HasMore) {
    this.mHasMore = HasMore;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  public void setCanSelect(boolean CanSelect) {
    this.mCanSelect = CanSelect;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(74);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock; setters that fire during the pass leave bits for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean loading = mLoading;
    java.lang.String title = mTitle;
    ActorClickListener actorClickListener = null;
    android.view.View.OnClickListener clickListener = mClickListener;
    boolean canSelect = mCanSelect;
    boolean showEmpty = mShowEmpty;
    boolean hasMore = mHasMore;

    // The wrapper exists only when a listener is set. Otherwise searchButton's click listener is
    // cleared.
    if ((dirtyFlags & 0x88L) != 0) {
      if(clickListener != null) {
        if (mActorManagementClickListenerAddClickListener == null) {
            mActorManagementClickListenerAddClickListener = new ActorClickListener();
        }
        actorClickListener = mActorManagementClickListenerAddClickListener.wrap(clickListener);
      }
    }

    // The same loading value goes to three targets at once, all under bit 0x2.
    if ((dirtyFlags & 0x82L) != 0) {
      this.toolbarBinding.setChecked(loading);
      com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.chatActorList, loading);
      com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.searchLayout, loading);
    }
    // Example: setHasMore(true) gives 0x40. 0x40 & 0xc0 is non-zero, so the toolbar's visibility
    // updates; 0x40 & 0xa0 is zero, so the progress bar is left alone.
    if ((dirtyFlags & 0xc0L) != 0) {
      this.toolbarBinding.setVisible(hasMore);
    }
    if ((dirtyFlags & 0x88L) != 0) {
      // The toolbar gets the raw listener and searchButton gets the wrapper. Both change together
      // under bit 0x8.
      this.toolbarBinding.setClickListener(clickListener);
      this.searchButton.setOnClickListener(actorClickListener);
    }
    if ((dirtyFlags & 0x90L) != 0) {
      this.toolbarBinding.setEnabled(canSelect);
    }
    if ((dirtyFlags & 0x84L) != 0) {
      this.toolbarBinding.setTitle(title);
    }
    // The progress bar helper receives showEmpty, not loading.
    if ((dirtyFlags & 0xa0L) != 0) {
      com.briribex.one.utils.ViewUtils.setGoneIfNotTrue(this.progressBar, showEmpty);
    }
    // Runs after every value above has been pushed into the toolbar binding, so its views reflect
    // them within this same pass.
    ViewDataBinding.executeBindingsOn(toolbarBinding);
  }
  // Listener Stub Implementations
  public static class ActorClickListener implements View.OnClickListener {
    private View.OnClickListener value;
    /**
     * Returns null for a null listener, which clears searchButton's listener; the single instance
     * is reused across passes.
     */
    public ActorClickListener wrap(View.OnClickListener a) {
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Also pending while the included toolbar binding has unbound changes of its own.
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  private ChatActorManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field. Slot 5 holds the included ToolbarBinding, and slots 6 and 7 come
    // from the id lookup in sViewsWithIds.
    super(bindingComponent, root, 1
        , (com.prilavik.one.binding.ToolbarBinding) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.EditText) bindings[7]
        );
    // Registers the toolbar as a child binding before invalidateAll, which then invalidates it
    // along with this one.
    setContainedBinding(toolbarBinding);
    this.chatActorList.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.searchLayout.setTag(null);
    this.searchButton.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
