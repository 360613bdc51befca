/*
 * Two-way binding between a registration form and the LiveData of a SplashScreenViewModel.
 * executeBindings reads the email, networkReady, storagePermission, ready and selectedServerIndex
 * LiveData and re-registers them as observed fields 0 to 4. It pushes their values into the email
 * field, two checkboxes, the server spinner and the submit button's enabled state. Four
 * InverseBindingListener fields carry user edits back into the same LiveData. The full-refresh
 * pass attaches those listeners and fills three link texts from string resources.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prilavik.one.R;

public class RegistrationFormBindingImpl extends RegistrationFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Two-way write-back for acceptCheckBox: the checked state goes into
   * viewModel.getStoragePermission() through setValue(...).
   */
  @NonNull
  private InverseBindingListener acceptedListener =
      new InverseBindingListener() {
          @Override
          public void onChange() {
              boolean viewModelGetStoragePermissionJavaLangObjectNull0 = false;
              // Reads the checkbox state first. It writes only when both the view model and its
              // storagePermission LiveData are non-null; otherwise the change is dropped.
              boolean callbackArg0 = acceptCheckBox.isChecked();
              // localize variables for thread safety
              // viewModel != null
              boolean viewModelJavaLangObjectNull1 = false;
              // viewModel.getStoragePermission() != null
              boolean viewModelGetStoragePermissionJavaLangObjectNull2 = false;
              // viewModel
              com.prilavik.one.auth.terms.SplashScreenViewModel viewModel = RegistrationFormBindingImpl.this.viewModel;
              // viewModel != null
              viewModelJavaLangObjectNull1 = (viewModel) != (null);
              // viewModel.getStoragePermission()
              androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGetStoragePermission3 = null;
              // viewModel.getStoragePermission()
              androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGetStoragePermission4 = null;


              if (viewModelJavaLangObjectNull1) {


                  viewModelGetStoragePermission4 = viewModel.getStoragePermission();

                  viewModelGetStoragePermission3 = viewModelGetStoragePermission4;

                  viewModelGetStoragePermissionJavaLangObjectNull2 = (viewModelGetStoragePermission3) != (null);
              }
              viewModelGetStoragePermissionJavaLangObjectNull0 = viewModelGetStoragePermissionJavaLangObjectNull2;
              if (viewModelGetStoragePermissionJavaLangObjectNull0) {
                  // MutableLiveData.setValue must run on the main thread, where checkbox callbacks
                  // are delivered.
                  viewModelGetStoragePermission3.setValue(callbackArg0);
              }
          }
      };
  /**
   * Two-way write-back for emailInput: the current text, read through
   * TextViewBindingAdapter.getTextString, goes into viewModel.getEmail() when the view model and
   * that LiveData are both non-null.
   */
  @NonNull
  private InverseBindingListener emailListener =
      new InverseBindingListener() {
          @Override
          public void onChange() {
              boolean viewModelGetEmailJavaLangObjectNull0 = false;
              // localize variables for thread safety
              // viewModel != null
              boolean viewModelJavaLangObjectNull1 = false;
              // viewModel
              com.prilavik.one.auth.terms.SplashScreenViewModel viewModel = RegistrationFormBindingImpl.this.viewModel;
              // viewModel.getEmail() != null
              boolean viewModelGetEmailJavaLangObjectNull2 = false;
              java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(emailInput);
              // viewModel.getEmail()
              androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetEmail3 = null;
              // viewModel.getEmail()
              androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetEmail4 = null;

              // viewModel != null
              viewModelJavaLangObjectNull1 = (viewModel) != (null);


              if (viewModelJavaLangObjectNull1) {


                  viewModelGetEmail4 = viewModel.getEmail();

                  viewModelGetEmail3 = viewModelGetEmail4;

                  viewModelGetEmailJavaLangObjectNull2 = (viewModelGetEmail3) != (null);
              }
              viewModelGetEmailJavaLangObjectNull0 = viewModelGetEmailJavaLangObjectNull2;
              if (viewModelGetEmailJavaLangObjectNull0) {
                  // The new value comes back through onChangeEmail as bit 0x1. The next pass calls
                  // TextViewBindingAdapter.setText, which leaves the field alone when the text
                  // already matches, so the round trip does not loop.
                  viewModelGetEmail3.setValue(callbackArg0);
              }
          }
      };
  /**
   * Two-way write-back for selectionSpinner: the selected position goes into
   * viewModel.getSelectedServerIndex().
   */
  @NonNull
  private InverseBindingListener selectionListener =
      new InverseBindingListener() {
          @Override
          public void onChange() {
              boolean viewModelGetSelectedIndexJavaLangObjectNull0 = false;
              // viewModel != null
              boolean viewModelJavaLangObjectNull1 = false;
              int viewModelGetSelectedIndex4 = 0;
              // With no selection, getSelectedItemPosition returns AdapterView.INVALID_POSITION
              // (-1), and that value is written through as is.
              int callbackArg0 = selectionSpinner.getSelectedItemPosition();
              // viewModel
              com.prilavik.one.auth.terms.SplashScreenViewModel viewModel = RegistrationFormBindingImpl.this.viewModel;
              // viewModel.getSelectedServerIndex() != null
              boolean viewModelGetSelectedIndexJavaLangObjectNull2 = false;
              // viewModel.getSelectedServerIndex()
              androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelGetSelectedIndex3 = null;
              // viewModel != null
              viewModelJavaLangObjectNull1 = (viewModel) != (null);


              if (viewModelJavaLangObjectNull1) {


                  viewModelGetSelectedIndex3 = viewModel.getSelectedServerIndex();

                  viewModelGetSelectedIndexJavaLangObjectNull2 = (viewModelGetSelectedIndex3) != (null);
              }
              viewModelGetSelectedIndexJavaLangObjectNull0 = viewModelGetSelectedIndexJavaLangObjectNull2;
              if (viewModelGetSelectedIndexJavaLangObjectNull0) {
                  viewModelGetSelectedIndex4 = (int) callbackArg0;
                  viewModelGetSelectedIndex3.setValue(viewModelGetSelectedIndex4);
              }
          }
      };
  /**
   * Two-way write-back for subscribeCheckBox: the checked state goes into
   * viewModel.getNetworkReady(), with the same two null checks as the other listeners.
   */
  @NonNull
  private InverseBindingListener subscribeListener =
      new InverseBindingListener() {
          @Override
          public void onChange() {
              boolean viewModelGetNetworkReadyJavaLangObjectNull0 = false;
              boolean callbackArg0 = subscribeCheckBox.isChecked();
              // localize variables for thread safety
              // viewModel != null
              boolean viewModelJavaLangObjectNull1 = false;
              // viewModel.getNetworkReady()
              androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGetNetworkReady3 = null;
              // viewModel.getNetworkReady() != null
              boolean viewModelGetNetworkReadyJavaLangObjectNull2 = false;
              // viewModel.getNetworkReady()
              androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGetNetworkReady4 = null;
              // viewModel
              com.prilavik.one.auth.terms.SplashScreenViewModel viewModel = RegistrationFormBindingImpl.this.viewModel;

              // viewModel != null
              viewModelJavaLangObjectNull1 = (viewModel) != (null);


              if (viewModelJavaLangObjectNull1) {


                  viewModelGetNetworkReady4 = viewModel.getNetworkReady();

                  viewModelGetNetworkReady3 = viewModelGetNetworkReady4;

                  viewModelGetNetworkReadyJavaLangObjectNull2 = (viewModelGetNetworkReady3) != (null);
              }
              viewModelGetNetworkReadyJavaLangObjectNull0 = viewModelGetNetworkReadyJavaLangObjectNull2;
              if (viewModelGetNetworkReadyJavaLangObjectNull0) {
                  viewModelGetNetworkReady3.setValue(callbackArg0);
              }
          }
      };

  private long mDirtyFlags = -1L;

  static  {
    sIncludes = null;
    // Slots 9 to 16 hold views found by id that receive no values. Slots 0 to 8 hold the root and
    // the eight bound views, whose tags the constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 9);
    sViewsWithIds.put(R.id.logo, 10);
    sViewsWithIds.put(R.id.login_description, 11);
    sViewsWithIds.put(R.id.server_url, 12);
    sViewsWithIds.put(R.id.clear_programcode_button, 13);
    sViewsWithIds.put(R.id.layout_links, 14);
    sViewsWithIds.put(R.id.check_accept, 15);
    sViewsWithIds.put(R.id.input_email, 16);
  }

  public RegistrationFormBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 17 slots in all: 0 to 8 for the root and bound views, and 9 to 16 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  /**
   * Each onChange method maps one observed LiveData to its dirty bit: enabled 0x8, accepted 0x4,
   * selection 0x10, email 0x1, subscribed 0x2. Only field id 0 is handled, and returning true lets
   * the library schedule a rebind.
   */
  private boolean onChangeEnabled(androidx.lifecycle.MediatorLiveData<Boolean> Enabled, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeAccepted(androidx.lifecycle.MutableLiveData<Boolean> Accepted, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeSelection(androidx.lifecycle.MutableLiveData<java.lang.Integer> Selection, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeEmail(androidx.lifecycle.MutableLiveData<String> Email, int fieldId) {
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
  private boolean onChangeSubscribed(androidx.lifecycle.MutableLiveData<Boolean> Subscribed, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x40 runs the block that attaches the inverse listeners and sets the link texts, so
        // invalidateAll is what wires up the form.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids 0 to 4 match the updateLiveDataRegistration calls in executeBindings: email,
    // networkReady, storagePermission, ready, selectedServerIndex.
    switch (localFieldId) {
      case 0 :
        return onChangeEmail((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeSubscribed((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeAccepted((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeEnabled((androidx.lifecycle.MediatorLiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeSelection((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.prilavik.one.auth.terms.SplashScreenViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Example: setViewModel sets 0x20. Since 0x20 is in 0x61, 0x62, 0x64, 0x68 and 0x70, all
      // five LiveData are fetched again and re-registered, but the 0x40 block is skipped.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(76);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock; bits set during this pass wait for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelEmailValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSubscribed = null;
    java.lang.Boolean viewModelSubscribedGetValue = null;
    boolean viewModelSubscribedValue = false;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAccepted = null;
    java.lang.Boolean viewModelAcceptedGetValue = null;
    boolean viewModelAcceptedValue = false;
    androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelEnabled = null;
    java.lang.Boolean viewModelEnabledGetValue = null;
    boolean viewModelEnabledValue = false;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSelection = null;
    java.lang.Integer viewModelSelectionValue = null;
    int viewModelSelectionINT = 0;
    // Read once, so all five groups use the same view model even if setViewModel runs during the
    // pass.
    com.prilavik.one.auth.terms.SplashScreenViewModel viewModel = this.viewModel;

    // 0x7f covers every bit, so this guard passes on any change; each inner group then tests its
    // own bit together with 0x20 and 0x40.
    if ((dirtyFlags & 0x7fL) != 0) {


        // Example: typing in emailInput makes emailListener set the email LiveData, onChangeEmail
        // sets 0x1, and this group reads the value again for setText.
        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
                // Runs even when the LiveData is null, which drops the previous observer. LiveData
                // changes reach onFieldChange only once a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, viewModelEmail);


                if (viewModelEmail != null) {
                    // read viewModel.email.getValue()
                    viewModelEmailValue = viewModelEmail.getValue();
                }
        }
        // safeUnbox turns a null value, or a null view model, into false, so the checkbox shows
        // unchecked.
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.networkReady
                    viewModelSubscribed = viewModel.getNetworkReady();
                }
                updateLiveDataRegistration(1, viewModelSubscribed);


                if (viewModelSubscribed != null) {
                    // read viewModel.networkReady.getValue()
                    viewModelSubscribedGetValue = viewModelSubscribed.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.networkReady.getValue())
                viewModelSubscribedValue = ViewDataBinding.safeUnbox(viewModelSubscribedGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.storagePermission
                    viewModelAccepted = viewModel.getStoragePermission();
                }
                updateLiveDataRegistration(2, viewModelAccepted);


                if (viewModelAccepted != null) {
                    // read viewModel.storagePermission.getValue()
                    viewModelAcceptedGetValue = viewModelAccepted.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.storagePermission.getValue())
                viewModelAcceptedValue = ViewDataBinding.safeUnbox(viewModelAcceptedGetValue);
        }
        // ready is a MediatorLiveData but is read and registered the same way as the
        // MutableLiveData groups.
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ready
                    viewModelEnabled = viewModel.getReady();
                }
                updateLiveDataRegistration(3, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read viewModel.ready.getValue()
                    viewModelEnabledGetValue = viewModelEnabled.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.ready.getValue())
                viewModelEnabledValue = ViewDataBinding.safeUnbox(viewModelEnabledGetValue);
        }
        // A null index unboxes to 0, which selects the first spinner item.
        if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedIndex
                    viewModelSelection = viewModel.getSelectedServerIndex();
                }
                updateLiveDataRegistration(4, viewModelSelection);


                if (viewModelSelection != null) {
                    // read viewModel.selectedIndex.getValue()
                    viewModelSelectionValue = viewModelSelection.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.selectedIndex.getValue())
                viewModelSelectionINT = ViewDataBinding.safeUnbox(viewModelSelectionValue);
        }
    }
    // submitButton follows ready, and a null value leaves it disabled.
    if ((dirtyFlags & 0x68L) != 0) {
        this.submitButton.setEnabled(viewModelEnabledValue);
    }
    // Runs only on a full refresh. Each of the three texts nests link_tag, formatted with a link
    // and a label, inside its outer string before ViewUtils.setHtmlText receives it.
    if ((dirtyFlags & 0x40L) != 0) {
        com.briribex.one.utils.ViewUtils.setHtmlText(this.privacyLinkText, privacyLinkText.getResources().getString(com.briribex.one.profile.models.R.string.link_tag, privacyLinkText.getResources().getString(com.briribex.one.profile.models.R.string.privacy_link), privacyLinkText.getResources().getString(com.briribex.one.profile.models.R.string.BriribexPrivacyStatement)));
        // The null first argument means no user OnCheckedChangeListener is kept; only the
        // write-back listener runs.
        CompoundButtonBindingAdapter.setListeners(this.acceptCheckBox, null, acceptedListener);
            com.briribex.one.utils.ViewUtils.setHtmlText(this.acknowledgeText, acknowledgeText.getResources().getString(com.briribex.one.profile.models.R.string.ByCheckingBoxAcknowledgeAgreeToBriribexFormat,
                acknowledgeText.getResources().getString(com.briribex.one.profile.models.R.string.link_tag, acknowledgeText.getResources().getString(com.briribex.one.profile.models.R.string.privacy_link), acknowledgeText.getResources().getString(com.briribex.one.profile.models.R.string.PrivacyStatement))));
        // The three user text callbacks are null, and emailListener fires when the text changes.
        TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailListener);
        // No user selected or nothing-selected callbacks are given; selectionListener carries the
        // selection back.
        AdapterViewBindingAdapter.setOnItemSelectedListener(this.selectionSpinner, null, null, selectionListener);
        CompoundButtonBindingAdapter.setListeners(this.subscribeCheckBox, null, subscribeListener);
            com.briribex.one.utils.ViewUtils.setHtmlText(this.userAgreeText, userAgreeText.getResources().getString(com.briribex.one.profile.models.R.string.UserAgree,
                userAgreeText.getResources().getString(com.briribex.one.profile.models.R.string.link_tag, userAgreeText.getResources().getString(com.briribex.one.profile.models.R.string.tos_link), userAgreeText.getResources().getString(com.briribex.one.profile.models.R.string.TermsOfService))));
    }
    if ((dirtyFlags & 0x64L) != 0) {
        // CompoundButtonBindingAdapter.setChecked changes the box only when its state differs,
        // which keeps the write-back from looping.
        CompoundButtonBindingAdapter.setChecked(this.acceptCheckBox, viewModelAcceptedValue);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        TextViewBindingAdapter.setText(this.emailInput, viewModelEmailValue);
    }
    if ((dirtyFlags & 0x70L) != 0) {
        // setSelectedItemPosition skips setSelection when the spinner is already at that position.
        AdapterViewBindingAdapter.setSelectedItemPosition(this.selectionSpinner, viewModelSelectionINT);
    }
    if ((dirtyFlags & 0x62L) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.subscribeCheckBox, viewModelSubscribedValue);
    }
  }

  /**
   * 76 is the view model's variable id, the same id setViewModel notifies.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (76 == variableId) {
      setViewModel((com.prilavik.one.auth.terms.SplashScreenViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Only this binding's own flags count here; it has no child bindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  private RegistrationFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Five observed LiveData fields. Slots 0 to 8 hold the root and bound views and slots 9 to 16
    // the id-mapped ones, in the order the parent constructor expects.
    super(bindingComponent, root, 5
        , (android.widget.ImageButton) bindings[9]
        , (androidx.constraintlayout.widget.Barrier) bindings[15]
        , (android.widget.Button) bindings[13]
        , (android.widget.EditText) bindings[12]
        , (android.widget.TextView) bindings[16]
        , (android.widget.Button) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.FrameLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (android.widget.TextView) bindings[7]
        , (android.widget.CheckBox) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.EditText) bindings[1]
        , (android.widget.Spinner) bindings[2]
        , (android.widget.CheckBox) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    // Only the nine bound views have their tags cleared; the id-mapped views are left as they are.
    this.privacyLinkText.setTag(null);
    this.rootLayout.setTag(null);
    this.acceptCheckBox.setTag(null);
    this.acknowledgeText.setTag(null);
    this.emailInput.setTag(null);
    this.selectionSpinner.setTag(null);
    this.subscribeCheckBox.setTag(null);
    this.userAgreeText.setTag(null);
    this.submitButton.setTag(null);
    setRootTag(root);
    // The first pass includes bit 0x40, so the listeners and link texts are in place from
    // construction.
    invalidateAll();
  }

}
