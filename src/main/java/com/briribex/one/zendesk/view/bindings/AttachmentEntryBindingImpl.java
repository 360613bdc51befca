/*
 * Binds an Attachment row. The file name goes to the name view, a LiveData<Boolean> from the
 * attachment chooses between the remove button and the progress bar, and the click handler is
 * wrapped in a reusable listener on the remove button. Dirty bits are 0x1 for a change reported by
 * that LiveData, 0x2 for the click handler, 0x4 for the attachment and 0x8 for a full
 * invalidation. Setters and the LiveData callback only mark bits and request a rebind;
 * executeBindings reads the marked inputs, re-registers the observer and updates the affected
 * views.
 */
package com.briribex.one.zendesk.view.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briribex.one.utils.ViewUtils;
import com.briribex.one.zendesk.models.Attachment;
import com.briribex.one.zendesk.view.BindingIds;
import com.briribex.one.zendesk.view.adapters.AttachmentAdapter;

public class AttachmentEntryBindingImpl extends AttachmentEntryBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout mboundView0;

  /**
   * Cached listener instance, created on the first bind that has a handler and rebound to later
   * handlers rather than replaced.
   */
  private AttachmentEntryBindingImpl.ClickListener mAttachmentAdapterRemoveButtonClickHandlerOnClickAndroidViewViewOnClickListener;

  private long mDirtyFlags = -1L;

  public AttachmentEntryBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Four views are mapped, as the constructor's casts show: the root at index 0, the name at 1,
    // the progress bar at 2 and the remove button at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AttachmentEntryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 1 reserves the single observer slot used for the attachment's
    // LiveData.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.ProgressBar) bindings[2]
        );
    this.name.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.removeButton.setTag(null);
    this.progress.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    boolean variableSet = true;
    if (BindingIds.clickHandler == variableId) {
      setClickHandler((AttachmentAdapter.RemoveButtonClickHandler) variable);
    }
    else if (BindingIds.attachment == variableId) {
      setAttachment((Attachment) variable);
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
            // Slot 0 is the only observed field; it is registered in executeBindings.
            return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
    // Only a whole-value change of the LiveData marks bit 0x1; any other field id is ignored and
    // reports no change.
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setClickHandler(
      AttachmentAdapter.RemoveButtonClickHandler ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.clickHandler);
    super.requestRebind();
  }
  @Override
  public void setAttachment(Attachment Attachment) {
    this.mAttachment = Attachment;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.attachment);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.briribex.one.zendesk.view.adapters.AttachmentAdapter.RemoveButtonClickHandler mClickHandler = this.mClickHandler;
    androidx.lifecycle.LiveData<java.lang.Boolean> mAttachmentLoading = null;
    java.lang.String mAttachmentFileName = null;
    com.briribex.one.zendesk.view.bindings.AttachmentEntryBindingImpl.ClickListener mAttachmentAdapterRemoveButtonClickHandlerOnClickAndroidViewViewOnClickListener = null;
    com.briribex.one.zendesk.models.Attachment mAttachment = this.mAttachment;
    java.lang.Boolean mAttachmentLoadingGetValue = null;
    boolean mAttachmentLoadingGetValueConvertbooleanToboolean = false;

    if ((dirtyFlags & 0xaL) != 0) {

      // With a null handler the local listener stays null, so the remove button's listener is
      // cleared at the end of the bind.
      if (mClickHandler != null) {
        // read clickHandler::onClick
        if ((this.mAttachmentAdapterRemoveButtonClickHandlerOnClickAndroidViewViewOnClickListener == null)) {
          this.mAttachmentAdapterRemoveButtonClickHandlerOnClickAndroidViewViewOnClickListener = new ClickListener();
        }
        mAttachmentAdapterRemoveButtonClickHandlerOnClickAndroidViewViewOnClickListener = this.mAttachmentAdapterRemoveButtonClickHandlerOnClickAndroidViewViewOnClickListener.bindHandler(mClickHandler);
      }
    }
    // 0xd covers a LiveData change, a new attachment and a full invalidation, and any of these can
    // change the loading value.
    if ((dirtyFlags & 0xdL) != 0) {

        if (mAttachment != null) {
            // read attachment.loading
            mAttachmentLoading = mAttachment.getTokenMissing();
        }
        // Registering in slot 0 replaces the previous observer, so a new attachment moves
        // observation to its own LiveData; a null attachment passes null and leaves nothing
        // observed.
        updateLiveDataRegistration(0, mAttachmentLoading);


        if (mAttachmentLoading != null) {
            // read attachment.loading.getValue()
            mAttachmentLoadingGetValue = mAttachmentLoading.getValue();
        }


        // read !ViewDataBinding.safeUnbox(attachment.loading.getValue())
        mAttachmentLoadingGetValueConvertbooleanToboolean = !ViewDataBinding.safeUnbox(mAttachmentLoadingGetValue);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        if (mAttachment != null) {
            // read attachment.fileName
            mAttachmentFileName = mAttachment.getFileName();
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {

        TextViewBindingAdapter.setText(this.name, mAttachmentFileName);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        ViewUtils.setGoneIfNotTrue(this.removeButton, mAttachmentLoadingGetValueConvertbooleanToboolean);
        // The progress bar is handed the raw Boolean, which may be null.
        ViewUtils.setGoneIfNotTrue(this.progress, mAttachmentLoadingGetValue);
    }
    if ((dirtyFlags & 0xaL) != 0) {

        this.removeButton.setOnClickListener(mAttachmentAdapterRemoveButtonClickHandlerOnClickAndroidViewViewOnClickListener);
    }
  }
  public static class ClickListener implements android.view.View.OnClickListener{
        private AttachmentAdapter.RemoveButtonClickHandler value;
        /**
         * Returns null for a null handler so the button ends up with no listener; otherwise the
         * same instance is reused with the new handler.
         */
        public ClickListener bindHandler(AttachmentAdapter.RemoveButtonClickHandler value) {
            this.value = value;
            return value == null ? null : this ;
        }
        @Override
        public void onClick(View arg0) {
            // Reached only through a listener that bindHandler returned, which happens only when a
            // non-null handler was stored.
            this.value.onClick(arg0);
        }
    }
}
