/*
 * Binds a language selector screen to a LanguageSelectorViewModel. It shows the selected language
 * in a formatted string and switches the list, content, status and text views from two Boolean
 * LiveData values. setViewModel, or a change in any observed LiveData, sets a dirty bit and
 * requests a rebind. executeBindings then snapshots and clears the flags under the lock, re-reads
 * only the LiveData groups whose bits are set, re-registers observers on them and pushes the
 * results to the views. Bits 0x8 (new model) and 0x10 (full refresh) appear in every group mask,
 * so either one refreshes all groups.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.briribex.one.profile.models.R;
import com.briribex.one.utils.ViewUtils;
import com.prilavik.one.preferences.viewmodels.LanguageSelectorViewModel;

public class LanguageChangeBinding extends ListScreenBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Views with no binding expression are located by id into slots 5 to 7; the tagged views fill
   * slots 0 to 4.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.language_app_bar, 5);
    viewIdMap.put(R.id.language_header, 6);
    viewIdMap.put(R.id.progress_indicator, 7);
  }

  // views
  @NonNull
  private final LinearLayout contentLayout;

  @NonNull
  private final LinearLayout outerLayout;

  @NonNull
  private final TextView languageText;

  @NonNull
  private final TextView statusText;

  public LanguageChangeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots, indexes 0 to 7, all read by the private constructor below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
  }

  private LanguageChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields, one for each LiveData registered in executeBindings under ids 0, 1 and
    // 2; recyclerView is stored by the base class from slot 1.
    super(bindingComponent, root, 3
    , (com.google.android.material.appbar.AppBarLayout) bindings[5]
    , (androidx.recyclerview.widget.RecyclerView) bindings[1]
    , (android.widget.ProgressBar) bindings[7]
    , (com.prilavik.one.views.ScreenHeader) bindings[6]
    );
    this.contentLayout = (LinearLayout) bindings[2];
    this.outerLayout = (android.widget.LinearLayout) bindings[0];
    this.outerLayout.setTag(null);
    this.recyclerView.setTag(null);
    this.contentLayout.setTag(null);
    this.languageText = (android.widget.TextView) bindings[4];
    this.languageText.setTag(null);
    this.statusText = (android.widget.TextView) bindings[3];
    this.statusText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // The single bit 0x10 is enough, because each mask tested in executeBindings includes
            // it.
            dirtyFlags = 0x10L;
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
    // 76 is the same id setViewModel passes to notifyPropertyChanged; any other id stores nothing
    // and returns false.
    if (76 == variableId) {
      setViewModel((LanguageSelectorViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids follow the updateLiveDataRegistration calls: 0 is selectedLanguage, 1 is
    // saving, 2 is the LiveData returned by getLoading.
    switch (localFieldId) {
      case 0 :
        return onLanguageChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onLoadingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataloading, int fieldId) {
    // LiveData changes arrive with field id 0, which sets bit 0x2 (saving); other field ids return
    // false and schedule no pass.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Enabled, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onLanguageChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Language, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  @SuppressWarnings("all")
  public void setViewModel(@Nullable LanguageSelectorViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 is part of all three group masks, so a new model re-reads every LiveData and
      // re-registers every observer.
      dirtyFlags |= 0x8L;
    }
    // Notifies listeners on this binding that the model changed; requestRebind then schedules
    // executeBindings.
    notifyPropertyChanged(76);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear happen together under the lock, so a change arriving mid-pass sets a fresh
      // bit for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LanguageSelectorViewModel viewModel = this.viewModel;
    boolean recyclerVisible = false;
    boolean statusVisible = false;
    java.lang.String languageChangeText = null;
    java.lang.Boolean enabled = null;
    java.lang.Boolean saving = null;

    // 0x1f covers all five bits; the inner masks then pick which groups to recompute.
    if ((dirtyFlags & 0x1fL) != 0) {
              // 0x19 is 0x10|0x8|0x1. For example, if only saving changed, the flags are 0x2, 0x2
              // & 0x19 is 0, and the language text is skipped.
              if ((dirtyFlags & 0x19L) != 0) {
                        LiveData<java.lang.String> viewModelLanguage = null;
                        if (viewModel != null) {
                          // read LanguageSelectorViewModel.selectedLanguage
                          viewModelLanguage = viewModel.getSelectedLanguage();
                        }
                        // Registration runs on every pass for this group, so the observer follows
                        // the current LiveData instance; a null value, when there is no model,
                        // drops the registration.
                        updateLiveDataRegistration(0, viewModelLanguage);

                        java.lang.String selectedLanguage = null;
                        if (viewModelLanguage != null) {
                          // read LanguageSelectorViewModel.selectedLanguage.getValue()
                          selectedLanguage = viewModelLanguage.getValue();
                        }

                        // selectedLanguage is null when there is no model or no value yet, and
                        // that null is passed to the format arguments as is.
                        languageChangeText = this.languageText.getResources().getString(R.string.LanguageChange, selectedLanguage);
              }
              // 0x1a is 0x10|0x8|0x2, triggered by a saving change, a new model or a full refresh.
              if ((dirtyFlags & 0x1aL) != 0) {
                        LiveData<java.lang.Boolean> viewModelSaving = null;
                        if (viewModel != null) {
                          // read LanguageSelectorViewModel.saving
                          viewModelSaving = viewModel.getSaving();
                        }
                        updateLiveDataRegistration(1, viewModelSaving);

                        if (viewModelSaving != null) {
                          // read LanguageSelectorViewModel.saving.getValue()
                          saving = viewModelSaving.getValue();
                        }

                        // safeUnbox turns a null Boolean into false, so with no value
                        // recyclerVisible becomes true.
                        recyclerVisible = !ViewDataBinding.safeUnbox(saving);
              }
              // 0x1c is 0x10|0x8|0x4; this group reads getLoading and registers it as local field
              // 2.
              if ((dirtyFlags & 0x1cL) != 0) {
                        LiveData<java.lang.Boolean> viewModelEnabled = null;
                        if (viewModel != null) {
                          // read LanguageSelectorViewModel.enabled
                          viewModelEnabled = viewModel.getLoading();
                        }
                        updateLiveDataRegistration(2, viewModelEnabled);

                        if (viewModelEnabled != null) {
                          // read LanguageSelectorViewModel.enabled.getValue()
                          enabled = viewModelEnabled.getValue();
                        }

                        // A null value unboxes to false, so statusVisible is true until a value
                        // arrives.
                        statusVisible = !ViewDataBinding.safeUnbox(enabled);
              }
    }
    // View writes reuse the computation masks, so a view is touched only when its inputs were
    // recomputed; recyclerView gets the negated flag, while contentLayout gets the raw saving
    // Boolean, which may be null.
    if ((dirtyFlags & 0x1aL) != 0) {
      ViewUtils.setGoneIfNotTrue(this.recyclerView, recyclerVisible);
      ViewUtils.setGoneIfNotTrue(this.contentLayout, saving);
    }
    // statusText gets the negated value, while languageText gets the raw, possibly null, Boolean.
    if ((dirtyFlags & 0x1cL) != 0) {
      ViewUtils.setGoneIfNotTrue(this.statusText, statusVisible);
      ViewUtils.setGoneIfNotTrue(this.languageText, enabled);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      TextViewBindingAdapter.setText(this.languageText, languageChangeText);
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.selectedLanguage
        flag 1 (0x2L): viewModel.saving
        flag 2 (0x4L): viewModel.enabled
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
      flag mapping end*/
}
