/*
 * Keeps four digit inputs and the four digit LiveData strings of a PinViewModel in step.
 * setPinViewModel and LiveData changes set bits in mDirtyFlags and request a rebind.
 * executeBindings then re-registers each affected digit and copies it into its field, and on a
 * full refresh it attaches one InverseBindingListener per field. Typing fires onDigitTextChanged
 * with the field's index, which finds the view and the LiveData by that same index and writes only
 * a value that differs.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.prilavik.one.R;
import com.prilavik.one.auth.terms.PinViewModel;
import com.prilavik.one.auth.view.ui.PinEditText;

/**
 * Binds fragment_pin_register: each of the four PIN digit fields is bound both ways to the
 * matching digit of the PinViewModel (firstDigit to fourthDigit).
 */
public class FragmentPinRegisterBinding extends PinEntryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; the header, the four digits and the check mark are found by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must agree with the casts in the constructor: slots 2 to 5 are the digits
        // in order, slot 1 is the header and slot 6 is the check mark.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.first_digit, 2);
        sViewsWithIds.put(R.id.second_digit, 3);
        sViewsWithIds.put(R.id.third_digit, 4);
        sViewsWithIds.put(R.id.fourth_digit, 5);
        sViewsWithIds.put(R.id.four_digit_check, 6);
    }

    /**
     * Bits 0x1 to 0x8 are the four digit LiveData values (local fields 0 to 3), 0x10 the view model
     * and 0x20 a full refresh.
     */
    private long mDirtyFlags = -1L;

    /**
     * Each listener carries its index, which must mean the same digit in both digitView and
     * digitLiveData.
     */
    private final InverseBindingListener firstDigitTextAttrChanged = () -> onDigitTextChanged(0);
    private final InverseBindingListener secondDigitTextAttrChanged = () -> onDigitTextChanged(1);
    private final InverseBindingListener thirdDigitTextAttrChanged = () -> onDigitTextChanged(2);
    private final InverseBindingListener fourthDigitTextAttrChanged = () -> onDigitTextChanged(3);

    public FragmentPinRegisterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentPinRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields, one per digit.
        super(bindingComponent, root, 4
                , null
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (PinEditText) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (PinEditText) bindings[3]
                , null
                , null
                , (PinEditText) bindings[4]
                , (PinEditText) bindings[5]
                , (com.prilavik.one.views.ScreenHeader) bindings[1]
        );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x20 is enough, because the digit loop tests 0x20 for every index.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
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

    /**
     * The view model is set through setPinViewModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always returns false, so a setVariable call with any id, including the view model's, is
        // ignored.
        return false;
    }

    @Override
    public void setPinViewModel(@Nullable PinViewModel PinViewModel) {
        this.pinViewModel = PinViewModel;
        synchronized (this) {
            // Bit 0x10 makes every digit re-register against the new view model's LiveData and
            // reload its text.
            mDirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    @Nullable
    public PinViewModel getPinViewModel() {
        return pinViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (field id 0, BR._all) marks the digit's bit.
        if (localFieldId < 0 || localFieldId > 3 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Local field i maps to bit 1 << i; for example, the third digit (field 2) sets 0x4.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /**
     * The digit fields in order: first (pinInput), second (confirmPinInput), third
     * (repeatPinInput) and fourth (currentPinInput).
     */
    private PinEditText digitView(int index) {
        switch (index) {
            case 0: return this.pinInput;
            case 1: return this.confirmPinInput;
            case 2: return this.repeatPinInput;
            default: return this.currentPinInput;
        }
    }

    @Nullable
    private static MutableLiveData<String> digitLiveData(@Nullable PinViewModel viewModel, int index) {
        // A null view model yields null LiveData, which in executeBindings unregisters the slot
        // and clears the field's text.
        if (viewModel == null) {
            return null;
        }
        switch (index) {
            case 0: return viewModel.getFirstDigit();
            case 1: return viewModel.getSecondDigit();
            case 2: return viewModel.getThirdDigit();
            default: return viewModel.getFourthDigit();
        }
    }

    /**
     * View to view model: the typed digit is written to its LiveData. An empty field over a
     * digit that is still null is left alone.
     */
    private void onDigitTextChanged(int index) {
        String text = TextViewBindingAdapter.getTextString(digitView(index));
        MutableLiveData<String> digit = digitLiveData(pinViewModel, index);
        if (digit == null) {
            return;
        }
        String current = digit.getValue();
        // Example: current null and text "" writes nothing; current "4" and text "" writes "";
        // current "4" and text "4" writes nothing, which avoids a redundant LiveData update.
        if (current == null ? !text.isEmpty() : !current.equals(text)) {
            digit.setValue(text);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PinViewModel viewModel = pinViewModel;
        for (int i = 0; i < 4; i++) {
            // Example: a change in the second digit (0x2) reruns only i = 1, while 0x10 or 0x20
            // reruns all four digits.
            if ((dirtyFlags & ((1L << i) | 0x10L | 0x20L)) != 0) {
                MutableLiveData<String> digit = digitLiveData(viewModel, i);
                updateLiveDataRegistration(i, digit);
                // setText skips a value equal to the current text.
                TextViewBindingAdapter.setText(digitView(i), digit != null ? digit.getValue() : null);
            }
        }
        // The listeners never change, so they are attached once per full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.pinInput, null, null, null, firstDigitTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.confirmPinInput, null, null, null, secondDigitTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.repeatPinInput, null, null, null, thirdDigitTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.currentPinInput, null, null, null, fourthDigitTextAttrChanged);
        }
    }
}
