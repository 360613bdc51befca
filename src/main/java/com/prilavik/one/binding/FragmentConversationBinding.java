/*
 * Holds the view references and the last-set variable values that the conversation binding reads
 * when it rebinds. The getters only read back what a setter stored. Each setter, once implemented,
 * records its value here, marks a dirty bit and requests a rebind, so the next executeBindings
 * pushes the value to the views. Instances come from inflate, which resolves the layout and its
 * binding class through DataBindingUtil.
 */
package com.prilavik.one.binding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavik.one.R;
import com.prilavik.one.chat.viewmodel.ConversationViewModel;

/**
 * Abstract binding for a chat conversation (fragment_conversation): the included header, the
 * message list, the input row with its picture button, the picture preview and a progress bar.
 * FragmentConversationBindingImpl fills the view fields and implements the setters.
 */
public abstract class FragmentConversationBinding extends ViewDataBinding {
  /**
   * Binding of the included header. The title, subtitle, close listener and settings listener are
   * forwarded to it rather than to views of this layout.
   */
  @NonNull
  public final ChatActionBarBinding chatActionBar;

  @NonNull
  public final RecyclerView chatMessageList;

  /**
   * Bound both ways to the view model's message LiveData: setting the value fills the field, and
   * typing writes the value back.
   */
  @NonNull
  public final EditText messageInput;

  @NonNull
  public final ImageButton sendMessage;

  @NonNull
  public final ImageButton selectPicture;

  @NonNull
  public final ImageView picturePreviewImage;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Source of the message LiveData. Replacing it moves the observation to the new view model's
   * message and re-reads its text.
   */
  @Bindable
  protected ConversationViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mHandler;

  @Bindable
  protected boolean mLoading;

  @Bindable
  protected String mChannelTitle;

  @Bindable
  protected String mChannelMembers;

  /**
   * Selects the header subtitle. True shows mMemberNames and false shows mChannelMembers, so only
   * one of the two strings is displayed at a time.
   */
  @Bindable
  protected boolean mHasMemberNames;

  @Bindable
  protected String mMemberNames;

  @Bindable
  protected View.OnClickListener mCloseListener;

  @Bindable
  protected View.OnClickListener mChannelSettingsListener;

  @Bindable
  protected View.OnClickListener mImageClickListener;

  /**
   * Passed to ViewUtils.setGoneIfNotTrue for selectPicture, in the same way that
   * mHasPicturePreview is passed for the preview image and mLoading for the progress bar.
   */
  @Bindable
  protected boolean mCanSelectImage;

  @Bindable
  protected Drawable mPicturePreview;

  @Bindable
  protected boolean mHasPicturePreview;

  @Bindable
  protected View.OnClickListener mRemovePictureListener;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the conversation
   * binding passes 1, for the message LiveData.
   */
  protected FragmentConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChatActionBarBinding chatActionBar, RecyclerView chatMessageList, EditText messageInput,
      ImageButton sendMessage, ImageButton selectPicture, ImageView picturePreviewImage,
      ProgressBar loadingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatActionBar = chatActionBar;
    this.chatMessageList = chatMessageList;
    this.messageInput = messageInput;
    this.sendMessage = sendMessage;
    this.selectPicture = selectPicture;
    this.picturePreviewImage = picturePreviewImage;
    this.loadingProgress = loadingProgress;
  }

  public abstract void setViewModel(@Nullable ConversationViewModel viewModel);

  @Nullable
  public ConversationViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandler(@Nullable View.OnClickListener handler);

  @Nullable
  public View.OnClickListener getHandler() {
    return mHandler;
  }

  public abstract void setLoading(boolean loading);

  public boolean getLoading() {
    return mLoading;
  }

  public abstract void setChannelTitle(@Nullable String channelTitle);

  @Nullable
  public String getChannelTitle() {
    return mChannelTitle;
  }

  public abstract void setChannelMembers(@Nullable String channelMembers);

  @Nullable
  public String getChannelMembers() {
    return mChannelMembers;
  }

  public abstract void setHasMemberNames(boolean hasMemberNames);

  public boolean getHasMemberNames() {
    return mHasMemberNames;
  }

  public abstract void setMemberNames(@Nullable String memberNames);

  @Nullable
  public String getMemberNames() {
    return mMemberNames;
  }

  public abstract void setCloseListener(@Nullable View.OnClickListener closeListener);

  @Nullable
  public View.OnClickListener getCloseListener() {
    return mCloseListener;
  }

  public abstract void setChannelSettingsListener(@Nullable View.OnClickListener channelSettingsListener);

  @Nullable
  public View.OnClickListener getChannelSettingsListener() {
    return mChannelSettingsListener;
  }

  public abstract void setImageClickListener(@Nullable View.OnClickListener imageClickListener);

  @Nullable
  public View.OnClickListener getImageClickListener() {
    return mImageClickListener;
  }

  public abstract void setCanSelectImage(boolean canSelectImage);

  public boolean getCanSelectImage() {
    return mCanSelectImage;
  }

  public abstract void setPicturePreview(@Nullable Drawable picturePreview);

  @Nullable
  public Drawable getPicturePreview() {
    return mPicturePreview;
  }

  public abstract void setHasPicturePreview(boolean hasPicturePreview);

  public boolean getHasPicturePreview() {
    return mHasPicturePreview;
  }

  public abstract void setRemovePictureListener(@Nullable View.OnClickListener removePictureListener);

  @Nullable
  public View.OnClickListener getRemovePictureListener() {
    return mRemovePictureListener;
  }

  /**
   * Uses the default binding component, so binding adapters set globally through DataBindingUtil
   * apply.
   */
  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for it. When
    // attachToRoot is true, the inflated view is also added to root.
    return ViewDataBinding.<FragmentConversationBinding>inflateInternal(inflater, R.layout.fragment_conversation, root, attachToRoot, component);
  }
}
