/*
 * Looks up the root of actionbar_layout and its four views with ids once, while the binding is
 * built. setViewModel marks the binding dirty and schedules a rebind, yet the rebind reads
 * nothing, so hasPendingBindings turns true and then false again with no view touched. The static
 * inflate methods create the binding from R.layout.actionbar_layout through DataBindingUtil.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.common.BadgeCounter;
import com.prilavik.one.R;

/**
 * Binds MainActivity's action bar layout. The layout has no binding expressions, so the view
 * model is only stored; the views are reached through the fields.
 */
public class ActionbarLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, slots 1 to 4 are the views with ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here must stay below the count 5 given to mapBindings and match the casts
        // in the constructor.
        sViewsWithIds.put(R.id.company_logo, 1);
        sViewsWithIds.put(R.id.add_chat_button, 2);
        sViewsWithIds.put(R.id.search_button, 3);
        sViewsWithIds.put(R.id.avatar_view, 4);
    }

    @NonNull
    public final ImageButton addChatButton;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final ImageView companyLogo;
    @NonNull
    public final ImageButton searchButton;
    /**
     * The root LinearLayout; it is kept only to clear its tag.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Stays null until setViewModel, or setVariable with id 76, runs.
     */
    @Nullable
    protected BadgeCounter mViewModel;

    /**
     * 0x1 marks a new view model and 0x2 forces a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ActionbarLayoutBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActionbarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.companyLogo = (android.widget.ImageView) bindings[1];
        this.addChatButton = (android.widget.ImageButton) bindings[2];
        this.searchButton = (android.widget.ImageButton) bindings[3];
        this.avatarView = (android.widget.ImageView) bindings[4];
        this.mboundView0.setTag(null);
        // setRootTag ties the root view to this binding so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x2 stands for a full refresh and covers 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each
        // setViewModel.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 76 is BR.viewModel.
        if (76 == variableId) {
            setViewModel((BadgeCounter) variable);
        } else {
            // Any id other than 76 returns false and leaves the view model unchanged.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BadgeCounter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property-change callbacks on this binding hear about id 76; the views are not touched.
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Nullable
    public BadgeCounter getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing can change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Both bits are dropped unread, so a pending rebind ends with hasPendingBindings
            // false.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set in DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is passed through untyped; inflateInternal inflates the layout and returns
        // its binding cast to this class.
        return ViewDataBinding.<ActionbarLayoutBinding>inflateInternal(inflater, R.layout.actionbar_layout, root, attachToRoot, component);
    }
}
