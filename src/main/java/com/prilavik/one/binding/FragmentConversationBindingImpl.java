/*
 * Keeps the conversation screen's views in step with its variables through a 16-bit dirty mask.
 * Each setter ORs in its own bit and requests a rebind, and executeBindings takes and clears the
 * mask under the lock, then updates only the views whose masks overlap it. The message text is the
 * one observed value: it is registered in local field 0, its changes come back through
 * onFieldChange, and typing writes it back through an InverseBindingListener. Header values go to
 * the included chatActionBar binding, which is invalidated, checked and executed together with
 * this one.
 */
package com.prilavik.one.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.briribex.one.utils.ViewUtils;
import com.prilavik.one.BR;
import com.prilavik.one.R;
import com.prilavik.one.chat.viewmodel.ConversationViewModel;

/**
 * Dirty bits: 0x1 the view model's message (local field 0), 0x2 viewModel, 0x4 handler, 0x8
 * loading, 0x10 channelTitle, 0x20 channelMembers, 0x40 hasMemberNames, 0x80 memberNames, 0x100
 * closeListener, 0x200 channelSettingsListener, 0x400 imageClickListener, 0x800 canSelectImage,
 * 0x1000 picturePreview, 0x2000 hasPicturePreview, 0x4000 removePictureListener, 0x8000 a full
 * invalidate.
 */
public class FragmentConversationBindingImpl extends FragmentConversationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 8 matches the eight binding slots passed to mapBindings. Slot 1 receives the
        // header's binding, not a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The root (index 0) includes the conversation header, whose binding is stored at index 1.
        sIncludes.setIncludes(0,
            new String[] {"chat_conversation_header"},
            new int[] {1},
            new int[] {R.layout.chat_conversation_header});
        // Views listed here are found by id and placed in the given slots. Slots 6 and 7, the
        // preview image and the progress bar, have no id entry; mapBindings locates them through
        // their binding tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_message_list, 2);
        sViewsWithIds.put(R.id.message_input, 3);
        sViewsWithIds.put(R.id.send_message, 4);
        sViewsWithIds.put(R.id.select_picture, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // Two-way binding of the input text to viewModel.message.
    private InverseBindingListener messageInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(messageInput);
            // With a null view model or a null LiveData the edit is dropped, because there is
            // nothing to write to.
            ConversationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelMessage = viewModel.getMessage();
                if (viewModelMessage != null) {
                    // Writing the value comes back through onFieldChange as bit 0x1. The rebind
                    // then passes the same text to TextViewBindingAdapter.setText, which leaves
                    // identical text untouched, so the edit does not loop.
                    viewModelMessage.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * All ones until the constructor's invalidateAll replaces it with 0x8000. Either value makes
     * every section of executeBindings run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentConversationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the eight-slot array that the private
        // constructor unpacks: slot 0 is the root LinearLayout and slot 1 is the header binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only the message LiveData is observed.
        super(bindingComponent, root, 1
            , (com.prilavik.one.binding.ChatActionBarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            );
        // Sets this binding as the header binding's container, so the header's rebinds are driven
        // from this binding's executeBindings pass.
        setContainedBinding(this.chatActionBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tags used while mapping. setRootTag then tags the root with this
        // binding so the binding can be retrieved from the view.
        this.mboundView0.setTag(null);
        this.messageInput.setTag(null);
        this.sendMessage.setTag(null);
        this.selectPicture.setTag(null);
        this.picturePreviewImage.setTag(null);
        this.loadingProgress.setTag(null);
        setRootTag(root);
        // Marks a full refresh so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x8000 appears in every mask in
                // executeBindings, so all sections run whatever other bits were pending.
                mDirtyFlags = 0x8000L;
        }
        // The header is invalidated too, since its own bindings are not covered by this mask.
        chatActionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, because this binding runs it through
        // executeBindingsOn.
        if (chatActionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches a BR id to its typed setter and returns false for ids this layout does not
        // declare. A value of the wrong type throws ClassCastException. A null for loading,
        // hasMemberNames, canSelectImage or hasPicturePreview throws NullPointerException when the
        // Boolean is unboxed.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ConversationViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((View.OnClickListener) variable);
        }
        else if (BR.loading == variableId) {
            setLoading((Boolean) variable);
        }
        else if (BR.channelTitle == variableId) {
            setChannelTitle((String) variable);
        }
        else if (BR.channelMembers == variableId) {
            setChannelMembers((String) variable);
        }
        else if (BR.hasMemberNames == variableId) {
            setHasMemberNames((Boolean) variable);
        }
        else if (BR.memberNames == variableId) {
            setMemberNames((String) variable);
        }
        else if (BR.closeListener == variableId) {
            setCloseListener((View.OnClickListener) variable);
        }
        else if (BR.channelSettingsListener == variableId) {
            setChannelSettingsListener((View.OnClickListener) variable);
        }
        else if (BR.imageClickListener == variableId) {
            setImageClickListener((View.OnClickListener) variable);
        }
        else if (BR.canSelectImage == variableId) {
            setCanSelectImage((Boolean) variable);
        }
        else if (BR.picturePreview == variableId) {
            setPicturePreview((Drawable) variable);
        }
        else if (BR.hasPicturePreview == variableId) {
            setHasPicturePreview((Boolean) variable);
        }
        else if (BR.removePictureListener == variableId) {
            setRemovePictureListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ConversationViewModel ViewModel) {
        // Every setter keeps the same order: store the field, mark its bit under the lock, notify
        // observers of the bindable property, then request a rebind. Marking the bit before
        // requestRebind ensures the scheduled pass sees it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls in mask 0x8003, so a new view model makes executeBindings re-register
            // the message LiveData and reload the input text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setHandler(@Nullable View.OnClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            // Bit 0x8 reaches only the progress bar section, whose mask is 0x8008.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }
    public void setChannelTitle(@Nullable String ChannelTitle) {
        this.mChannelTitle = ChannelTitle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.channelTitle);
        super.requestRebind();
    }
    public void setChannelMembers(@Nullable String ChannelMembers) {
        this.mChannelMembers = ChannelMembers;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.channelMembers);
        super.requestRebind();
    }
    public void setHasMemberNames(boolean HasMemberNames) {
        this.mHasMemberNames = HasMemberNames;
        synchronized(this) {
            // Bit 0x40 shares the subtitle mask 0x80e0 with channelMembers (0x20) and memberNames
            // (0x80), so a change to any of the three recomputes the subtitle.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.hasMemberNames);
        super.requestRebind();
    }
    public void setMemberNames(@Nullable String MemberNames) {
        this.mMemberNames = MemberNames;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.memberNames);
        super.requestRebind();
    }
    public void setCloseListener(@Nullable View.OnClickListener CloseListener) {
        this.mCloseListener = CloseListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.closeListener);
        super.requestRebind();
    }
    public void setChannelSettingsListener(@Nullable View.OnClickListener ChannelSettingsListener) {
        this.mChannelSettingsListener = ChannelSettingsListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.channelSettingsListener);
        super.requestRebind();
    }
    public void setImageClickListener(@Nullable View.OnClickListener ImageClickListener) {
        this.mImageClickListener = ImageClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.imageClickListener);
        super.requestRebind();
    }
    public void setCanSelectImage(boolean CanSelectImage) {
        this.mCanSelectImage = CanSelectImage;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.canSelectImage);
        super.requestRebind();
    }
    public void setPicturePreview(@Nullable Drawable PicturePreview) {
        this.mPicturePreview = PicturePreview;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.picturePreview);
        super.requestRebind();
    }
    public void setHasPicturePreview(boolean HasPicturePreview) {
        this.mHasPicturePreview = HasPicturePreview;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.hasPicturePreview);
        super.requestRebind();
    }
    public void setRemovePictureListener(@Nullable View.OnClickListener RemovePictureListener) {
        this.mRemovePictureListener = RemovePictureListener;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.removePictureListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, since LiveData registrations are observed only while a
        // lifecycle owner is set.
        chatActionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the message LiveData. Any other id is not registered here, so the
        // method returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessage((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessage(MutableLiveData<String> ViewModelMessage, int fieldId) {
        // LiveData changes are reported with BR._all. Returning true lets the base class schedule
        // a rebind, which then sees bit 0x1.
        if (fieldId == BR._all) {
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
        // Takes and clears the mask under the lock, so setters called while binding set bits for a
        // new pass instead of having them wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read into a local once, so every section works from one snapshot even if a
        // setter runs meanwhile.
        ConversationViewModel viewModel = mViewModel;
        View.OnClickListener handler = mHandler;
        boolean loading = mLoading;
        String channelTitle = mChannelTitle;
        String channelMembers = mChannelMembers;
        boolean hasMemberNames = mHasMemberNames;
        String memberNames = mMemberNames;
        View.OnClickListener closeListener = mCloseListener;
        View.OnClickListener channelSettingsListener = mChannelSettingsListener;
        View.OnClickListener imageClickListener = mImageClickListener;
        boolean canSelectImage = mCanSelectImage;
        Drawable picturePreview = mPicturePreview;
        boolean hasPicturePreview = mHasPicturePreview;
        View.OnClickListener removePictureListener = mRemovePictureListener;
        String viewModelMessageGetValue = null;
        String subtitle = null;

        // Mask 0x8003 covers a full refresh, a new view model or a message change. With a null
        // view model the registration of field 0 is dropped and the input gets null text.
        if ((dirtyFlags & 0x8003L) != 0) {
            MutableLiveData<String> viewModelMessage = null;
            if (viewModel != null) {
                viewModelMessage = viewModel.getMessage();
            }
            updateLiveDataRegistration(0, viewModelMessage);
            if (viewModelMessage != null) {
                viewModelMessageGetValue = viewModelMessage.getValue();
            }
        }
        // hasMemberNames ? memberNames : channelMembers
        if ((dirtyFlags & 0x80e0L) != 0) {
            // Example: with hasMemberNames true and memberNames "x, y", the subtitle is "x, y".
            // Setting hasMemberNames to false marks 0x40, and the next pass shows channelMembers
            // instead.
            if (hasMemberNames) {
                subtitle = memberNames;
            } else {
                subtitle = channelMembers;
            }
        }
        if ((dirtyFlags & 0x8010L) != 0) {
            // Header values go to setters on the included binding, which apply them when
            // executeBindingsOn runs it at the end.
            this.chatActionBar.setTitle(channelTitle);
        }
        if ((dirtyFlags & 0x80e0L) != 0) {
            this.chatActionBar.setSubtitle(subtitle);
        }
        if ((dirtyFlags & 0x8100L) != 0) {
            this.chatActionBar.setCloseListener(closeListener);
        }
        if ((dirtyFlags & 0x8200L) != 0) {
            this.chatActionBar.setClickListener(channelSettingsListener);
        }
        if ((dirtyFlags & 0x8003L) != 0) {
            TextViewBindingAdapter.setText(this.messageInput, viewModelMessageGetValue);
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            // The watcher is attached only on a full refresh. The listener object never changes,
            // so it does not need to be reattached for other bits.
            TextViewBindingAdapter.setTextWatcher(this.messageInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, messageInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x8004L) != 0) {
            this.sendMessage.setOnClickListener(handler);
        }
        if ((dirtyFlags & 0x8400L) != 0) {
            this.selectPicture.setOnClickListener(imageClickListener);
        }
        // selectPicture gets its listener under 0x400 and its visibility under 0x800, so each of
        // the two can change without the other.
        if ((dirtyFlags & 0x8800L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.selectPicture, canSelectImage);
        }
        if ((dirtyFlags & 0x9000L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.picturePreviewImage, picturePreview);
        }
        if ((dirtyFlags & 0xa000L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.picturePreviewImage, hasPicturePreview);
        }
        if ((dirtyFlags & 0xc000L) != 0) {
            // Tapping the preview image runs removePictureListener, independently of whether the
            // preview is shown.
            this.picturePreviewImage.setOnClickListener(removePictureListener);
        }
        if ((dirtyFlags & 0x8008L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.loadingProgress, loading);
        }
        // Runs the header's pending bindings last, after the setters above have marked them.
        executeBindingsOn(chatActionBar);
    }
    // flag mapping
        // flag 0 (0x1L): viewModel.message
        // flag 1 (0x2L): viewModel
        // flag 2 (0x4L): handler
        // flag 3 (0x8L): loading
        // flag 4 (0x10L): channelTitle
        // flag 5 (0x20L): channelMembers
        // flag 6 (0x40L): hasMemberNames
        // flag 7 (0x80L): memberNames
        // flag 8 (0x100L): closeListener
        // flag 9 (0x200L): channelSettingsListener
        // flag 10 (0x400L): imageClickListener
        // flag 11 (0x800L): canSelectImage
        // flag 12 (0x1000L): picturePreview
        // flag 13 (0x2000L): hasPicturePreview
        // flag 14 (0x4000L): removePictureListener
        // flag 15 (0x8000L): null
}
