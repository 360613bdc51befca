/*
 * Concrete binding for the privacy selector dialog. It keeps two radio options in step with the
 * presenter's privacy LiveData and routes their check changes and label clicks to the presenter.
 * setPresenter and the LiveData observer each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and pushes only the affected
 * state to the views. The LiveData is observed through local field slot 0, so its changes come
 * back through onFieldChange.
 */
package com.briribex.one.activities.view.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.briribex.one.activities.view.BindingIds;
import com.briribex.one.activities.view.R;
import com.briribex.one.activities.view.tracker.TrackerPrivacyActions;

public class PrivacySelectorDialogBindingImpl extends PrivacySelectorDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have an id but no binding expression, with their slots in the bindings array:
     * done_button goes to 5 and bottom_margin to 6.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.done_button, 5);
        sViewsWithIds.put(R.id.bottom_margin, 6);
    }

    /**
     * Listener objects are cached across passes, so a new presenter re-targets the same instances
     * instead of allocating new ones.
     */
    private DoneClickListener mDoneClickListener;
    private PrivateCheckedListener mPrivateCheckedListener;
    private LabelClickListener mPrivacyLabelClickListener;
    private PublicCheckedListener mPublicCheckedListener;

    private final ConstraintLayout rootLayout;

  public PrivacySelectorDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 7-slot array. Slot 0 is the root ConstraintLayout, slots 1 to 4 are
        // the private label, private option, public label and public option, and slots 5 and 6 are
        // the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PrivacySelectorDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot that executeBindings fills
        // through updateLiveDataRegistration(0, ...).
        super(bindingComponent, root, 1
            , (View) bindings[6]
            , (Button) bindings[5]
            , (RadioButton) bindings[4]
            , (TextView) bindings[3]
            , (RadioButton) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find the expression-bound views, so those views
        // keep no leftover binding tag.
        this.rootLayout.setTag(null);
        this.publicOption.setTag(null);
        this.publicLabel.setTag(null);
        this.privateOption.setTag(null);
        this.privateLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds the presenter's privacy LiveData, so the unchecked cast
                // matches what executeBindings registers there.
                return onChangeStatus((LiveData<Boolean>) variable, variableId);
        }
        return false;
    }
    private boolean onChangeStatus(LiveData<Boolean> StatusLiveData, int fieldId) {
        // Only a whole-value change (BindingIds.all) marks bit 0x1. Returning true makes the base
        // class request a rebind, and any other id is ignored.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrackerPrivacyActions presenter = this.presenter;
        boolean publicChecked = false;
        DoneClickListener presenterSelectPrivate;
        PrivateCheckedListener presenterOnPrivateToggled;
        LabelClickListener presenterSelectPublic;
        PublicCheckedListener presenterOnPublicToggled;
        boolean privateChecked;

        // If only setPresenter has run since the last pass, the flags are 0x2: they pass this 0x7
        // test and the 0x6 test, so the listeners are rebound and the checks are reset. After a
        // LiveData change the flags are 0x1: they pass 0x7 but not 0x6, so only the checked states
        // are refreshed and the current listeners stay.
        if ((dirtyFlags & 0x7L) != 0) {
            // Listeners are built only when bit 0x2 or 0x4 is set and a presenter exists. With no
            // presenter they stay null, so such a pass detaches all four listeners.
            if ((dirtyFlags & 0x6L) != 0 && presenter != null) {
                DoneClickListener doneClickListener = mDoneClickListener;
                if (doneClickListener == null) {
                    doneClickListener = new DoneClickListener();
                    mDoneClickListener = doneClickListener;
                }
                presenterSelectPrivate = doneClickListener.bindPresenter(presenter);
                PrivateCheckedListener privateCheckedListener = mPrivateCheckedListener;
                if (privateCheckedListener == null) {
                    privateCheckedListener = new PrivateCheckedListener();
                    mPrivateCheckedListener = privateCheckedListener;
                }
                presenterOnPrivateToggled = privateCheckedListener.bindPresenter(presenter);
                LabelClickListener labelClickListener = mPrivacyLabelClickListener;
                if (labelClickListener == null) {
                    labelClickListener = new LabelClickListener();
                    mPrivacyLabelClickListener = labelClickListener;
                }
                presenterSelectPublic = labelClickListener.bindPresenter(presenter);
                PublicCheckedListener publicCheckedListener = mPublicCheckedListener;
                if (publicCheckedListener == null) {
                    publicCheckedListener = new PublicCheckedListener();
                    mPublicCheckedListener = publicCheckedListener;
                }
                presenterOnPublicToggled = publicCheckedListener.bindPresenter(presenter);
            }
            else {
                presenterSelectPrivate = null;
                presenterOnPrivateToggled = null;
                presenterSelectPublic = null;
                presenterOnPublicToggled = null;
            }
            LiveData<Boolean> presenterGetStatus;
            if (presenter != null) {
                presenterGetStatus = presenter.getPrivacyState();
            }
            else {
                presenterGetStatus = null;
            }
            // Moves the slot 0 observer to the current presenter's LiveData, replacing whatever
            // was observed before. A null value drops the observation.
            updateLiveDataRegistration(0, presenterGetStatus);
            // the presenter's state is true for public: a true state checks the public option,
            // otherwise the private one
            publicChecked = ViewDataBinding.safeUnbox(presenterGetStatus != null ? presenterGetStatus.getValue() : null);
            // A missing LiveData or a null value unboxes to false, so the private option is
            // checked by default.
            privateChecked = !publicChecked;
        }
        else {
            // No relevant bit is set here. These placeholders are never applied, because the view
            // updates below test the same masks.
            privateChecked = false;
            presenterSelectPrivate = null;
            presenterOnPrivateToggled = null;
            presenterSelectPublic = null;
            presenterOnPublicToggled = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.publicOption, publicChecked);
            CompoundButtonBindingAdapter.setChecked(this.privateOption, privateChecked);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The attribute-change listener is null, so nothing writes the check state back
            // through two-way binding, and toggles reach only the presenter callback.
            CompoundButtonBindingAdapter.setListeners(this.publicOption, presenterOnPublicToggled, null);
            this.publicLabel.setOnClickListener(presenterSelectPublic);
            CompoundButtonBindingAdapter.setListeners(this.privateOption, presenterOnPrivateToggled, null);
            // Clicks on the private label reach selectPrivate through DoneClickListener. The done
            // button gets no listener from these bindings.
            this.privateLabel.setOnClickListener(presenterSelectPrivate);
        }
    }
    /**
     * Forwards a click to the bound presenter's selectPrivate. bindPresenter returns null for a
     * null presenter, so a listener is never attached without a target that onClick can
     * dereference.
     */
    public static class DoneClickListener implements android.view.View.OnClickListener{
        private TrackerPrivacyActions value;
        public DoneClickListener bindPresenter(TrackerPrivacyActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.selectPrivate(arg0);
        }
    }
    /**
     * Forwards each check change of the private option, with its new state, to onPrivateToggled.
     * The null rule in bindPresenter is the same as in DoneClickListener.
     */
    public static class PrivateCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        private TrackerPrivacyActions value;
        public PrivateCheckedListener bindPresenter(TrackerPrivacyActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onPrivateToggled(arg0, arg1);
        }
    }
    /**
     * Forwards each check change of the public option, with its new state, to onPublicToggled.
     */
    public static class PublicCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        private TrackerPrivacyActions value;
        public PublicCheckedListener bindPresenter(TrackerPrivacyActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onPublicToggled(arg0, arg1);
        }
    }
    /**
     * Forwards clicks on the public label to selectPublic.
     */
    public static class LabelClickListener implements android.view.View.OnClickListener{
        private TrackerPrivacyActions value;
        public LabelClickListener bindPresenter(TrackerPrivacyActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.selectPublic(arg0);
        }
    }
    // dirty flag: one bit per bound variable, 0x4 requests a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites every bit with the full-rebind bit, which satisfies both the 0x7 and the
            // 0x6 mask in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so a caller setting variables generically can tell that this
        // layout has no such variable.
        if (BindingIds.presenter == variableId) {
            setPresenter((TrackerPrivacyActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(TrackerPrivacyActions presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 0x2 makes the next pass rebuild the listeners and observe the new presenter's
            // LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.presenter);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts here, including the all-ones start value and the bit set by the
            // LiveData observer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
