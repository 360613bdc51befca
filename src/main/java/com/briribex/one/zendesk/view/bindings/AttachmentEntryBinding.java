/*
 * Declares the binding for the attachment entry layout, exposing its name text, remove button and
 * progress bar. It holds the click handler and the Attachment model that a concrete subclass binds
 * into those views. Its static inflate methods inflate the layout with the default binding
 * component and cast the result to this type.
 */
package com.briribex.one.zendesk.view.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briribex.one.zendesk.models.Attachment;
import com.briribex.one.zendesk.view.R;
import com.briribex.one.zendesk.view.adapters.AttachmentAdapter;

public abstract class AttachmentEntryBinding extends ViewDataBinding {
  public final TextView name;

  public final ImageButton removeButton;

  public final ProgressBar progress;

  /**
   * Set through setClickHandler and forwarded by the subclass to the remove button's click
   * listener.
   */
  protected AttachmentAdapter.RemoveButtonClickHandler mClickHandler;

  /**
   * Source of the file name and of the observed loading state shown in the row.
   */
  protected Attachment mAttachment;

  protected AttachmentEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name, ImageButton removeButton, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.removeButton = removeButton;
    this.progress = progress;
  }

  public abstract void setClickHandler(
      AttachmentAdapter.RemoveButtonClickHandler ClickHandler);

  public abstract void setAttachment(Attachment Attachment);

  public static AttachmentEntryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AttachmentEntryBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (AttachmentEntryBinding)inflateInternal(inflater, R.layout.zendesk_attachment_entry, root, attachToRoot, component);
  }
}
