/*
 * Drives the program code screen from four variables, whose LiveData values are each registered in
 * one of seven local fields. A setter marks its variable's bit and a LiveData change marks its
 * field's bit through onFieldChange. executeBindings then reruns each section whose mask holds its
 * field bit, the bit of the variable that supplies that LiveData, or the full-refresh bit 0x800.
 * The sections switch between code entry and employer search, pass the validation state to both
 * code views, fill texts and hints, enable and color the submit button, and wire every handler
 * from the viewModel variable.
 */
package com.prilavik.one.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.prilavik.one.R;
import com.prilavik.one.auth.terms.SearchViewModel;
import com.prilavik.one.auth.view.ui.ProgramCodeFragment;
import com.prilavik.one.auth.view.ui.TermsLiveDataSource;
import com.prilavik.one.views.ValidatableView;
import com.prilavik.one.views.ValidationStateEditText;
import com.prilavik.one.views.ValidationTextInputLayout;

/**
 * Binds the program code screen (fragment_programcode): the code field with its submit button and
 * "forgot code" link, the employer search with the toggle between the two, and the help icon
 * (the log mail).
 *
 * Variables: fragment (submit state), viewModel (the click and text handlers), callbacks (title,
 * hint and description texts) and listener (search mode and validation state).
 */
public class FragmentProgramcodeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; every other view is found by its id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot order matters, because the constructor casts bindings[1] to bindings[8] to these
        // view types in this order.
        sViewsWithIds.put(R.id.programcode_textinputlayout, 1);
        sViewsWithIds.put(R.id.edittext_programcode, 2);
        sViewsWithIds.put(R.id.submit_programcode, 3);
        sViewsWithIds.put(R.id.forgot_code, 4);
        sViewsWithIds.put(R.id.toggle_search, 5);
        sViewsWithIds.put(R.id.company_search_container, 6);
        sViewsWithIds.put(R.id.textview_company_search, 7);
        sViewsWithIds.put(R.id.help_link, 8);
    }

    @NonNull
    public final ValidationTextInputLayout programcodeTextinputlayout;

    @NonNull
    public final ValidationStateEditText edittextProgramcode;

    @NonNull
    public final Button submitProgramcode;

    @NonNull
    public final TextView forgotCode;

    @NonNull
    public final TextView toggleSearch;

    @NonNull
    public final LinearLayout companySearchContainer;

    @NonNull
    public final AutoCompleteTextView textviewCompanySearch;

    @NonNull
    public final ImageButton helpLink;

    @Nullable
    protected ProgramCodeFragment mFragment;

    @Nullable
    protected ProgramCodeFragment.ClickHandler mViewModel;

    @Nullable
    protected TermsLiveDataSource mCallbacks;

    @Nullable
    protected SearchViewModel mListener;

    /**
     * Bits 0x1 to 0x40 are the seven observed LiveData values (local fields 0 to 6), 0x80 the
     * fragment, 0x100 the view model, 0x200 the callbacks, 0x400 the listener and 0x800 a full
     * refresh. It starts as all ones, so the first bind runs every section.
     */
    private long mDirtyFlags = -1L;

    public FragmentProgramcodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentProgramcodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observed local fields: expanded, viewMode, title, content, status, submitEnabled
        // and textColor.
        super(bindingComponent, root, 7);
        this.programcodeTextinputlayout = (ValidationTextInputLayout) bindings[1];
        this.edittextProgramcode = (ValidationStateEditText) bindings[2];
        this.submitProgramcode = (Button) bindings[3];
        this.forgotCode = (TextView) bindings[4];
        this.toggleSearch = (TextView) bindings[5];
        this.companySearchContainer = (LinearLayout) bindings[6];
        this.textviewCompanySearch = (AutoCompleteTextView) bindings[7];
        this.helpLink = (ImageButton) bindings[8];
        setRootTag(root);
        // invalidateAll narrows the mask to 0x800, which still reaches every section on the first
        // pass.
        invalidateAll();
    }

    @NonNull
    public static FragmentProgramcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentProgramcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentProgramcodeBinding>inflateInternal(inflater, R.layout.fragment_programcode, root, attachToRoot, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x800L;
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
     * Variables are set through the typed setters below.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always returns false, so variables cannot be set by BR id; only the typed setters below
        // take effect.
        return false;
    }

    public void setFragment(@Nullable ProgramCodeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // Bit 0x80 reruns the submitEnabled and textColor sections, which read from the
            // fragment.
            mDirtyFlags |= 0x80L;
        }
        requestRebind();
    }

    @Nullable
    public ProgramCodeFragment getFragment() {
        return mFragment;
    }

    public void setViewModel(@Nullable ProgramCodeFragment.ClickHandler ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x100 rewires every click listener and text watcher.
            mDirtyFlags |= 0x100L;
        }
        requestRebind();
    }

    @Nullable
    public ProgramCodeFragment.ClickHandler getViewModel() {
        return mViewModel;
    }

    public void setCallbacks(@Nullable TermsLiveDataSource Callbacks) {
        this.mCallbacks = Callbacks;
        synchronized (this) {
            // Bit 0x200 reruns the helper text, hint and toggle text sections.
            mDirtyFlags |= 0x200L;
        }
        requestRebind();
    }

    @Nullable
    public TermsLiveDataSource getCallbacks() {
        return mCallbacks;
    }

    public void setListener(@Nullable SearchViewModel Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 0x400 reruns the search mode and validation state sections.
            mDirtyFlags |= 0x400L;
        }
        requestRebind();
    }

    @Nullable
    public SearchViewModel getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (field id 0, BR._all) marks the field's bit.
        if (localFieldId < 0 || localFieldId > 6 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Example: a change in status (field 4) sets 0x10, which reruns only the toggle text
            // section.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ProgramCodeFragment fragment = mFragment;
        final ProgramCodeFragment.ClickHandler viewModel = mViewModel;
        final TermsLiveDataSource callbacks = mCallbacks;
        final SearchViewModel listener = mListener;

        // Search mode: expanded (or not yet known) shows the code field, otherwise the employer
        // search.
        if ((dirtyFlags & (0x1L | 0x400L | 0x800L)) != 0) {
            LiveData<Boolean> expanded = listener != null ? listener.getExpanded() : null;
            // Registering null drops the previous observation, so clearing or replacing the
            // listener stops updates from its old LiveData.
            updateLiveDataRegistration(0, expanded);
            Boolean expandedValue = expanded != null ? expanded.getValue() : null;
            // Only an explicit FALSE switches to the search. TRUE, a null value or a null LiveData
            // keeps the code field, the submit button and the forgot link visible, and the search
            // container gone.
            boolean showCode = !Boolean.FALSE.equals(expandedValue);
            this.programcodeTextinputlayout.setVisibility(showCode ? View.VISIBLE : View.GONE);
            this.submitProgramcode.setVisibility(showCode ? View.VISIBLE : View.GONE);
            this.forgotCode.setVisibility(showCode ? View.VISIBLE : View.GONE);
            this.companySearchContainer.setVisibility(showCode ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & (0x2L | 0x400L | 0x800L)) != 0) {
            LiveData<ValidatableView.ValidationState> viewMode = listener != null ? listener.getViewMode() : null;
            updateLiveDataRegistration(1, viewMode);
            ValidatableView.ValidationState state = viewMode != null ? viewMode.getValue() : null;
            // A null state leaves both views in their previous state rather than resetting them.
            if (state != null) {
                this.edittextProgramcode.setValidationState(state);
                this.programcodeTextinputlayout.setValidationState(state);
            }
        }
        if ((dirtyFlags & (0x4L | 0x200L | 0x800L)) != 0) {
            LiveData<String> title = callbacks != null ? callbacks.getTitle() : null;
            updateLiveDataRegistration(2, title);
            String titleValue = title != null ? title.getValue() : null;
            // An empty or missing title clears the helper text by passing null.
            this.programcodeTextinputlayout.setHelperText(titleValue == null || titleValue.isEmpty() ? null : titleValue);
        }
        if ((dirtyFlags & (0x8L | 0x200L | 0x800L)) != 0) {
            LiveData<String> content = callbacks != null ? callbacks.getContent() : null;
            updateLiveDataRegistration(3, content);
            // The same hint goes to the code layout and the search field, so a null hint clears
            // both.
            String hint = content != null ? content.getValue() : null;
            this.programcodeTextinputlayout.setHint(hint);
            this.textviewCompanySearch.setHint(hint);
        }
        if ((dirtyFlags & (0x10L | 0x200L | 0x800L)) != 0) {
            LiveData<String> status = callbacks != null ? callbacks.getStatus() : null;
            updateLiveDataRegistration(4, status);
            String statusValue = status != null ? status.getValue() : null;
            // A null status keeps the toggle's previous text.
            if (statusValue != null) {
                TextViewBindingAdapter.setText(this.toggleSearch, statusValue);
            }
        }
        if ((dirtyFlags & (0x20L | 0x80L | 0x800L)) != 0) {
            LiveData<Boolean> submitEnabled = fragment != null ? fragment.getSubmitEnabled() : null;
            updateLiveDataRegistration(5, submitEnabled);
            // The button is disabled unless the value is exactly TRUE; a null LiveData or a null
            // value disables it.
            this.submitProgramcode.setEnabled(submitEnabled != null && Boolean.TRUE.equals(submitEnabled.getValue()));
        }
        if ((dirtyFlags & (0x40L | 0x80L | 0x800L)) != 0) {
            LiveData<Integer> textColor = fragment != null ? fragment.getTextColor() : null;
            updateLiveDataRegistration(6, textColor);
            Integer color = textColor != null ? textColor.getValue() : null;
            // A null or 0 value keeps the button's current text color.
            if (color != null && color != 0) {
                this.submitProgramcode.setTextColor(color);
            }
        }
        if ((dirtyFlags & (0x100L | 0x800L)) != 0) {
            View.OnClickListener submitClick = null;
            View.OnClickListener forgotClick = null;
            View.OnClickListener toggleClick = null;
            View.OnClickListener helpClick = null;
            TextViewBindingAdapter.OnTextChanged codeChanged = null;
            TextViewBindingAdapter.AfterTextChanged companyChanged = null;
            // With a null viewModel every handler stays null, so the statements below remove the
            // listeners and watchers instead of keeping old ones.
            if (viewModel != null) {
                submitClick = viewModel::onSubmitCodeClicked;
                forgotClick = viewModel::onForgotCodeClicked;
                toggleClick = viewModel::onSearchToggled;
                helpClick = viewModel::onToggleSearchClicked;
                codeChanged = viewModel::onCodeTextChanged;
                // AfterTextChanged receives the Editable, which is passed on to
                // onAfterTextChanged.
                companyChanged = (Editable s) -> viewModel.onAfterTextChanged(s);
            }
            this.submitProgramcode.setOnClickListener(submitClick);
            this.forgotCode.setOnClickListener(forgotClick);
            this.toggleSearch.setOnClickListener(toggleClick);
            this.helpLink.setOnClickListener(helpClick);
            // With null for the other callbacks, only onTextChanged reaches the handler for the
            // code field, and only afterTextChanged for the search field.
            TextViewBindingAdapter.setTextWatcher(this.edittextProgramcode, null, codeChanged, null, null);
            TextViewBindingAdapter.setTextWatcher(this.textviewCompanySearch, null, null, companyChanged, null);
        }
    }
}
