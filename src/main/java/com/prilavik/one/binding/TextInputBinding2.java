/*
 * Binds a SettingItem to a text input in two directions. executeBindings copies the item's
 * settings and current text into the EditText and TextInputLayout, and textListener writes edits
 * back into the item's MutableLiveData. Dirty bit 0x1 is set when the observed LiveData reports a
 * change, 0x2 when setViewModel supplies a new item, and 0x4 on full invalidation. The LiveData is
 * observed through local field slot 0 and registered again on each pass, so it follows the current
 * item.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.prilavik.one.profile.viewmodels.EditProfileViewModel.SettingItem;

public class TextInputBinding2 extends TextInputBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id; both views come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public TextInputBinding2(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the TextInputLayout root at 0 and the EditText at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * Sets only the text bit, so a text change refreshes the EditText content without reapplying
     * the hint, line counts or input type. Any other field id is reported as unhandled.
     */
    private boolean onChangeViewModelText(MutableLiveData<String> ViewModelText, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            setViewModel((SettingItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered in executeBindings, and the unchecked cast
                // relies on that registration.
                return onChangeViewModelText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SettingItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes a snapshot of the flags and clears them under the lock, so changes that arrive
            // during the pass schedule another one.
            mDirtyFlags = 0;
        }
        boolean viewModelEnabled = false;
        java.lang.String viewModelHint = null;
        MutableLiveData<String> viewModelText = null;
        int viewModelMinLines = 0;
        int viewModelInputType = 0;
        java.lang.String javaLangStringViewModelTextGetValue = null;
        SettingItem viewModel = this.mViewModel;
        int viewModelMaxLines = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // Reads the settings only when the item itself changed (0x2) or on full invalidation
            // (0x4). Example: flags 0x1 give 0x1 & 0x6 = 0, so a text-only change skips the
            // settings and refreshes just the text.
            if (((dirtyFlags & 0x6L) != 0) && (viewModel != null)) {
                viewModelEnabled = viewModel.isEnabled();
                viewModelHint = viewModel.getHint();
                viewModelMinLines = viewModel.getMinLines();
                viewModelInputType = viewModel.getInputType();
                viewModelMaxLines = viewModel.getMaxLines();
            }
            if (viewModel != null) {
                viewModelText = viewModel.getDefaultValueState();
            }
            // Runs under mask 0x7 even with a null value, so a previous item's LiveData is no
            // longer observed once the item changes or is cleared.
            updateLiveDataRegistration(0, viewModelText);

            if (viewModelText != null) {
                javaLangStringViewModelTextGetValue = viewModelText.getValue();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.editText.setEnabled(viewModelEnabled);
            this.editText.setMaxLines(viewModelMaxLines);
            this.editText.setMinLines(viewModelMinLines);
            this.textInputLayout.setHint(viewModelHint);
            if (getBuildSdkInt() >= 3) {
                // api target 3
                this.editText.setInputType(viewModelInputType);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on every change, including the text bit alone. If the item or its LiveData is
            // null, null text is written.
            TextViewBindingAdapter.setText(this.editText, javaLangStringViewModelTextGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The text watcher is installed only on full passes, not on each item or text change.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, textListener);
        }
    }

    // Writes the edited text back into the view model's text
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current EditText content and writes it into the item's LiveData only when
            // both the item and its LiveData exist. Otherwise the edit is dropped.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            boolean viewModelJavaLangObjectNull = false;
            SettingItem viewModel = TextInputBinding2.this.mViewModel;
            MutableLiveData<java.lang.String> viewModelText = null;
            boolean viewModelTextJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelText = viewModel.getDefaultValueState();

                viewModelTextJavaLangObjectNull = (viewModelText) != (null);
                if (viewModelTextJavaLangObjectNull) {
                    viewModelText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /* flag mapping
        flag 0 (0x1L): viewModel.text
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    private TextInputBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing the text LiveData.
        super(bindingComponent, root, 1
                , (EditText) bindings[1]
                , (TextInputLayout) bindings[0]
        );
        this.editText.setTag(null);
        this.textInputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
