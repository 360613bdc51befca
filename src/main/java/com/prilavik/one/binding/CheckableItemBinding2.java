/*
 * Binds an ActorItem to a row holding a TextView and a CheckBox, and passes clicks on the checkbox
 * to an ActorListener. Each setter stores its variable, sets a bit in dirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and pushes only the
 * values whose bits were set. The checkbox is bound both ways: the view model's checked and
 * enabled state flows into it, and user toggles flow back through checkedChangeCallback into
 * viewModel.setChecked. Listeners are attached only on a full invalidation.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.prilavik.one.R;
import com.prilavik.one.chat.actors.ActorListener;
import com.prilavik.one.chat.models.ActorItem;

public class CheckableItemBinding2 extends CheckableItemBinding implements com.prilavik.one.view.listener.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // imageView lands in slot 3 of the four-slot bindings array. Slot 0 is the root, slot 1
        // the TextView and slot 2 the CheckBox, which the constructor casts from those positions.
        sViewsWithIds.put(R.id.imageView, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
        /**
         * Inverse binding for the checkbox: it copies the user's checked state into whichever view
         * model is current when the change arrives.
         */
        private androidx.databinding.InverseBindingListener checkedChangeCallback = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                boolean isChecked = checkBox.isChecked();
                // localize variables for thread safety
                // viewModel
                ActorItem viewModel = CheckableItemBinding2.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model set, the toggle is dropped and only the CheckBox keeps the
                // new state.
                if (viewModelJavaLangObjectNull) {





                    // onFieldChange never reports a change and no observable is registered, so
                    // this write does not schedule a rebind; the checkbox already shows the value.
                    viewModel.setChecked(((boolean) (isChecked)));
                }
            }
        };

    /**
     * Bit 0x1 marks a viewModel change, 0x2 an itemModel change and 0x4 a full invalidation. The
     * starting -1 keeps hasPendingBindings true until the constructor's invalidateAll narrows it
     * to 0x4.
     */
    private long dirtyFlags = -1;
    public CheckableItemBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CheckableItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Drops the binding tags that mapBindings used to find these views.
        this.checkBox.setTag(null);
        this.labelText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new com.prilavik.one.view.listener.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already selects every branch in
                // executeBindings through its 0x5 and 0x4 masks.
                dirtyFlags = 0x4L;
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
    public void setItemModel(@Nullable ActorListener ItemModel) {
        this.itemModel = ItemModel;
        synchronized(this) {
            // Bit 0x2 is not tested in executeBindings. itemModel is only read in onClicked, so a
            // new listener takes effect on the next click without any view update.
            dirtyFlags |= 0x2L;
        }
        // Same id that setVariable routes to setItemModel.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ActorItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Same id that setVariable routes to setViewModel.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false and leave both variables unchanged. A value of the wrong type
        // for a known id fails at the cast with ClassCastException.
        if (6 == variableId) {
            setItemModel((ActorListener) variable);
        }
        else if (64 == variableId) {
            setViewModel((ActorItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and there is no change
        // to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by a setter after this point survive
            // for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelActorName = null;
        com.prilavik.one.chat.models.ActorItem viewModel = this.viewModel;
        boolean viewModelChecked = false;
        boolean viewModelEnabled = false;
        com.prilavik.one.chat.models.ChatActor viewModelActor = null;

        // Mask 0x5 means the view model changed (0x1) or a full invalidation (0x4). With a null
        // view model the locals keep their defaults, so the label gets null and the checkbox is
        // unchecked and disabled.
        if ((dirtyFlags & 0x5L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.actor
                        viewModelActor = viewModel.getActor();
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.isEnabled();
                        // read viewModel.checked
                        viewModelChecked = viewModel.isChecked();
                    }


                    if (viewModelActor != null) {
                        // read viewModel.actor.name
                        viewModelActorName = viewModelActor.getName();
                    }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // CompoundButtonBindingAdapter.setChecked skips the call when the state already
            // matches, so rebinding after a user toggle does not fire the change listener again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelChecked);
            this.checkBox.setEnabled(viewModelEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelActorName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Both listeners read the current fields when they fire, so later viewModel or
            // itemModel changes reuse them without reinstalling.
            this.checkBox.setOnClickListener(this.clickListener);
            // Passing null as the first listener leaves only the inverse callback; the adapter
            // installs an OnCheckedChangeListener that calls it.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedChangeCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClicked(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // itemModel
        ActorListener itemModel = this.itemModel;
        // viewModel
        ActorItem viewModel = this.viewModel;
        // itemModel != null
        boolean itemModelJavaLangObjectNull = false;



        itemModelJavaLangObjectNull = (itemModel) != (null);
        if (itemModelJavaLangObjectNull) {




            // A CompoundButton toggles itself before calling its click listener, so the inverse
            // write to viewModel happens before this click reaches the checkbox's listener.
            // viewModel may be null here and is passed on as is.
            itemModel.onItemClicked(viewModel);
        }
    }
}
