/*
 * Binds a profile screen's views to a ProfileViewModel and a ProfileFragment.Handlers instance,
 * using the androidx data binding library. Setting either variable, calling invalidateAll, or a
 * value change in any of eleven observed LiveData fields sets a bit in one dirty mask and requests
 * a rebind. executeBindings takes and clears that mask, refreshes the cached click listeners from
 * the handler, and re-registers and reads each LiveData whose own bit or whose owner changed. It
 * then writes text, visibility, enabled state and click listeners only to the views whose mask
 * matched. The nested listener classes each pass one view's clicks to one handler method.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.briribex.one.utils.ViewUtils;
import com.prilavik.one.BR;
import com.prilavik.one.R;
import com.prilavik.one.profile.view.ui.ProfileFragment;
import com.prilavik.one.profile.viewmodels.ProfileViewModel;

public class ProfileFragmentBinding2 extends ProfileFragmentBinding {

    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen views located by id, placed in slots 15 to 28 after the fifteen tagged views in
        // slots 0 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.off_air_image, 15);
        sViewsWithIds.put(R.id.lin_footer, 16);
        sViewsWithIds.put(R.id.parallax_image, 17);
        sViewsWithIds.put(R.id.top_divider, 18);
        sViewsWithIds.put(R.id.description_text, 19);
        sViewsWithIds.put(R.id.label_logo_text, 20);
        sViewsWithIds.put(R.id.gen_divider, 21);
        sViewsWithIds.put(R.id.top_bar, 22);
        sViewsWithIds.put(R.id.headline_text, 23);
        sViewsWithIds.put(R.id.logo_background, 24);
        sViewsWithIds.put(R.id.logo, 25);
        sViewsWithIds.put(R.id.profile_logo, 26);
        sViewsWithIds.put(R.id.subheadline_text, 27);
        sViewsWithIds.put(R.id.bottom_divider, 28);
    }
    /**
     * Root layout taken from slot 0, held so its binding tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Each listener instance is created on the first pass that has a handler and is then reused,
     * with setHandler pointing it at whichever handler is current.
     */
    @Nullable
    private MoreClickListener mMoreListener;
    @Nullable
    private AvatarClickListener mAvatarListener;
    @Nullable
    private FollowClickListener mFollowListener;
    @Nullable
    private ShareClickListener mShareListener;
    @Nullable
    private MessageClickListener mMessageListener;
    @Nullable
    private SettingsClickListener mSettingsListener;
    @Nullable
    private EditClickListener mEditListener;
    @Nullable
    private LinkClickListener mLinkListener;
    @Nullable
    private NotifyClickListener mNotifyListener;
    @Nullable
    private BackClickListener mBackListener;
    // bits 0-10: observed LiveData fields, 0x1000: handler, 0x2000: view model
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProfileFragmentBinding2(@NonNull DataBindingComponent components, @NonNull View root) {
        // 29 slots cover the tagged views and the views mapped by id; there are no included
        // layouts.
        this(components, root, mapBindings(components, root, 29, sIncludes, sViewsWithIds));
    }
    private ProfileFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observed local fields, one for each LiveData slot handled in
        // onFieldChange.
        super(bindingComponent, root, 11
            , (LinearLayout) bindings[22]
            , (View) bindings[16]
            , (ImageButton) bindings[14]
            , (ImageFilterView) bindings[2]
            , (Barrier) bindings[20]
            , (View) bindings[25]
            , (FrameLayout) bindings[26]
            , (ImageView) bindings[11]
            , (ImageView) bindings[8]
            , (View) bindings[19]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[21]
            , (ImageButton) bindings[12]
            , (ImageView) bindings[9]
            , (FrameLayout) bindings[17]
            , (RelativeLayout) bindings[27]
            , (RelativeLayout) bindings[24]
            , (ImageView) bindings[10]
            , (TextView) bindings[23]
            , (ImageView) bindings[3]
            , (MotionLayout) bindings[15]
            , (FrameLayout) bindings[28]
            , (ImageButton) bindings[13]
            , (Button) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (View) bindings[18]
            );
        // Clears the binding tags that mapping read from each tagged view.
        this.backButton.setTag(null);
        this.viewButton.setTag(null);
        this.ratingIcon.setTag(null);
        this.ratingTypeImage.setTag(null);
        this.wideWarningX.setTag(null);
        this.editButton.setTag(null);
        this.warningImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.wideWarningTriangleImage.setTag(null);
        this.profileImage.setTag(null);
        this.saveButton.setTag(null);
        this.phoneLabelTv.setTag(null);
        this.emailLabelTv.setTag(null);
        this.txvUserName.setTag(null);
        this.phoneValueTv.setTag(null);
        setRootTag(root);
        // Sets the initial dirty state, so the first pass applies every binding.
        invalidateAll();
    }
    /**
     * Bit 0x4000 marks a full refresh. It lies in the 0x5000, 0x6000 and 0x7000 masks, so a full
     * pass rebuilds every listener and re-reads every LiveData.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Pending whenever any bit is set; there are no included bindings to consult.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1000 marks a handler change. It falls in masks 0x5000, 0x7000 and 0x7001 but in none
     * of the 0x6xxx masks, so swapping the handler rebinds click listeners and clickability
     * without touching text or visibility. 25 is the id that setVariable maps to this setter.
     */
    @Override
    public void setProfileHandler(@Nullable ProfileFragment.Handlers ProfileHandler) {
        this.mHandler = ProfileHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 marks a view model change. It lies in every 0x6xxx mask and in 0x7000 and 0x7001
     * but not in 0x5000, so all LiveData are re-registered and re-read while the eight listeners
     * under 0x5000 stay in place.
     */
    @Override
    public void setViewModel(@Nullable ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    /**
     * Accepts ids 25 and 76 only; other ids return false. A value of the wrong type throws
     * ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setProfileHandler((ProfileFragment.Handlers) variable);
        }
        else if (76 == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot n is the LiveData registered with updateLiveDataRegistration(n, ...) in
     * executeBindings, and a change there sets dirty bit 1 << n; for example slot 3 sets 0x8.
     * Unknown slots report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPrivate((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsFollowed((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelCanFollow((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsBlocked((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsMuted((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelIsOnline((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelIsVerified((LiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelIsHidden((LiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelName((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds getSubscribeLoading's LiveData, and its bit 0x1 drives phoneLabelTv's enabled
     * and clickable state. Only whole-object changes (BR._all) count, and returning true requests
     * a rebind; the other slot handlers follow the same rule.
     */
    private boolean onChangeViewModelIsPrivate(LiveData<Boolean> ViewModelIsPrivate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, getSubscribeEnabled: bit 0x2 updates phoneLabelTv's text.
     */
    private boolean onChangeViewModelIsFollowed(LiveData<Boolean> ViewModelIsFollowed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, isChannelLive: bit 0x4 updates ratingIcon's visibility.
     */
    private boolean onChangeViewModelIsLoading(LiveData<Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, getHeaderText: bit 0x8 updates emailLabelTv's text.
     */
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, getHasDescription: bit 0x10 updates wideWarningX's visibility.
     */
    private boolean onChangeViewModelCanFollow(LiveData<Boolean> ViewModelCanFollow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, getFollowingVisible: bit 0x20 updates phoneLabelTv's visibility.
     */
    private boolean onChangeViewModelIsBlocked(LiveData<Boolean> ViewModelIsBlocked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, isOwnerLive: bit 0x40 updates ratingTypeImage's visibility.
     */
    private boolean onChangeViewModelIsMuted(LiveData<Boolean> ViewModelIsMuted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, getHasHeader: bit 0x80 updates emailLabelTv's visibility.
     */
    private boolean onChangeViewModelIsOnline(LiveData<Boolean> ViewModelIsOnline, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, getHasBannerDescription: bit 0x100 updates wideWarningTriangleImage's visibility.
     */
    private boolean onChangeViewModelIsVerified(LiveData<Boolean> ViewModelIsVerified, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, getHasBanner: bit 0x200 updates warningImage's visibility.
     */
    private boolean onChangeViewModelIsHidden(LiveData<Boolean> ViewModelIsHidden, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, getStatusSource: bit 0x400 updates txvUserName and phoneValueTv.
     */
    private boolean onChangeViewModelName(LiveData<String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock; bits set by changes that arrive during this pass
        // trigger the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass works with one pair of
        // values.
        ProfileFragment.Handlers handler = mHandler;
        ProfileViewModel viewModel = mViewModel;
        // 0x7001 is handler, view model, full refresh or the slot-0 LiveData; any of these means
        // some listener or phoneLabelTv's clickability may need rebuilding.
        long handlerOrPrivateFlags = dirtyFlags & 0x7001L;
        AvatarClickListener avatarListener;
        FollowClickListener followListener;
        ShareClickListener shareListener;
        MessageClickListener messageListener;
        SettingsClickListener settingsListener;
        LinkClickListener linkListener;
        NotifyClickListener notifyListener;
        BackClickListener backListener;
        EditClickListener editListener;
        MoreClickListener moreListener;
        // Every listener local is assigned on each path, but it is applied to a view only when
        // that view's own mask matches further down, so a null chosen here only because its mask
        // did not match is never written.
        if (handlerOrPrivateFlags != 0) {
            // Example: a handler change alone gives 0x1000, which matches 0x7000, so the
            // editButton listener is rebuilt. With a null handler the local is null and
            // editButton's listener is cleared.
            if ((dirtyFlags & 0x7000L) != 0 && handler != null) {
                if (mMoreListener == null) {
                    mMoreListener = new MoreClickListener();
                }
                // setHandler returns the same cached instance, or null when the handler is null.
                moreListener = mMoreListener.setHandler(handler);
            } else {
                moreListener = null;
            }
            // 0x5000 is handler or full refresh. A view model change alone does not rebuild these
            // eight listeners, since they depend only on the handler.
            if ((dirtyFlags & 0x5000L) != 0 && handler != null) {
                if (mAvatarListener == null) {
                    mAvatarListener = new AvatarClickListener();
                }
                avatarListener = mAvatarListener.setHandler(handler);
                if (mFollowListener == null) {
                    mFollowListener = new FollowClickListener();
                }
                followListener = mFollowListener.setHandler(handler);
                if (mShareListener == null) {
                    mShareListener = new ShareClickListener();
                }
                shareListener = mShareListener.setHandler(handler);
                if (mMessageListener == null) {
                    mMessageListener = new MessageClickListener();
                }
                messageListener = mMessageListener.setHandler(handler);
                if (mSettingsListener == null) {
                    mSettingsListener = new SettingsClickListener();
                }
                settingsListener = mSettingsListener.setHandler(handler);
                if (mLinkListener == null) {
                    mLinkListener = new LinkClickListener();
                }
                linkListener = mLinkListener.setHandler(handler);
                if (mNotifyListener == null) {
                    mNotifyListener = new NotifyClickListener();
                }
                notifyListener = mNotifyListener.setHandler(handler);
                if (mBackListener == null) {
                    mBackListener = new BackClickListener();
                }
                backListener = mBackListener.setHandler(handler);
            } else {
                backListener = null;
                followListener = null;
                shareListener = null;
                messageListener = null;
                settingsListener = null;
                linkListener = null;
                notifyListener = null;
                avatarListener = null;
            }
            // Built whenever a handler exists, because phoneLabelTv's click binding (mask 0x7001)
            // also fires on an isPrivate change alone.
            if (handler != null) {
                if (mEditListener == null) {
                    mEditListener = new EditClickListener();
                }
                editListener = mEditListener.setHandler(handler);
            } else {
                editListener = null;
            }
        } else {
            editListener = null;
            backListener = null;
            followListener = null;
            shareListener = null;
            messageListener = null;
            settingsListener = null;
            linkListener = null;
            notifyListener = null;
            avatarListener = null;
            moreListener = null;
        }
        Boolean viewModelHasBanner;
        boolean viewModelIsOwnProfile;
        Boolean viewModelBannerDescriptionLive;
        String followButtonText;
        String viewModelHeaderText;
        Boolean viewModelFollowingVisible;
        Boolean viewModelIsOwnerLive;
        Boolean viewModelHasHeader;
        Boolean viewModelHasDescription;
        Boolean viewModelIsChannelLive;
        boolean viewModelIsPrivateBool;
        String viewModelName;
        // 0x77ff covers every bit the setters, invalidateAll and the slot callbacks set; on a pass
        // that matches none of them, all values default to null or false.
        if ((dirtyFlags & 0x77ffL) != 0) {
            // Uses 0x7001 rather than 0x6001 so a handler change also re-reads isPrivate for
            // phoneLabelTv's clickable flag.
            if (handlerOrPrivateFlags != 0) {
                LiveData<Boolean> isPrivateData;
                if (viewModel != null) {
                    isPrivateData = viewModel.getSubscribeLoading();
                } else {
                    isPrivateData = null;
                }
                // Points observation slot 0 at the current LiveData; a null view model passes
                // null, which drops any earlier observation.
                updateLiveDataRegistration(0, isPrivateData);
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value leaves phoneLabelTv disabled and not clickable.
                viewModelIsPrivateBool = ViewDataBinding.safeUnbox(isPrivateData != null ? isPrivateData.getValue() : null);
            } else {
                viewModelIsPrivateBool = false;
            }
            // 0x6002 is view model, full refresh or slot 1; each LiveData block below uses the
            // same pattern with its own slot bit.
            long followedFlags = dirtyFlags & 0x6002L;
            if (followedFlags != 0) {
                LiveData<Boolean> subscribeEnabledData;
                if (viewModel != null) {
                    subscribeEnabledData = viewModel.getSubscribeEnabled();
                } else {
                    subscribeEnabledData = null;
                }
                updateLiveDataRegistration(1, subscribeEnabledData);
                boolean viewModelIsFollowedBool = ViewDataBinding.safeUnbox(subscribeEnabledData != null ? subscribeEnabledData.getValue() : null);
                if (followedFlags != 0) {
                    dirtyFlags |= viewModelIsFollowedBool ? 0x10000L : 0x8000L;
                }
                // Example: a subscribeEnabled value of true picks the Following string, while
                // false or no value picks Channel_FollowVerb; the resources come from
                // phoneLabelTv, the view that shows the text.
                followButtonText = viewModelIsFollowedBool ? phoneLabelTv.getResources().getString(com.briribex.one.profile.models.R.string.Following) : phoneLabelTv.getResources().getString(com.briribex.one.profile.models.R.string.Channel_FollowVerb);
            } else {
                followButtonText = null;
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                LiveData<Boolean> channelLiveData;
                if (viewModel != null) {
                    channelLiveData = viewModel.isChannelLive();
                } else {
                    channelLiveData = null;
                }
                updateLiveDataRegistration(2, channelLiveData);
                if (channelLiveData != null) {
                    // The boxed value is kept, so null reaches the visibility helper when there is
                    // no view model or no value yet.
                    viewModelIsChannelLive = channelLiveData.getValue();
                } else {
                    viewModelIsChannelLive = null;
                }
            } else {
                viewModelIsChannelLive = null;
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                LiveData<String> headerTextData;
                if (viewModel != null) {
                    headerTextData = viewModel.getHeaderText();
                } else {
                    headerTextData = null;
                }
                updateLiveDataRegistration(3, headerTextData);
                if (headerTextData != null) {
                    viewModelHeaderText = headerTextData.getValue();
                } else {
                    viewModelHeaderText = null;
                }
            } else {
                viewModelHeaderText = null;
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                LiveData<Boolean> hasDescriptionData;
                if (viewModel != null) {
                    hasDescriptionData = viewModel.getHasDescription();
                } else {
                    hasDescriptionData = null;
                }
                updateLiveDataRegistration(4, hasDescriptionData);
                if (hasDescriptionData != null) {
                    viewModelHasDescription = hasDescriptionData.getValue();
                } else {
                    viewModelHasDescription = null;
                }
            } else {
                viewModelHasDescription = null;
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                LiveData<Boolean> followingVisibleData;
                if (viewModel != null) {
                    followingVisibleData = viewModel.getFollowingVisible();
                } else {
                    followingVisibleData = null;
                }
                updateLiveDataRegistration(5, followingVisibleData);
                if (followingVisibleData != null) {
                    viewModelFollowingVisible = followingVisibleData.getValue();
                } else {
                    viewModelFollowingVisible = null;
                }
            } else {
                viewModelFollowingVisible = null;
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                LiveData<Boolean> ownerLiveData;
                if (viewModel != null) {
                    ownerLiveData = viewModel.isOwnerLive();
                } else {
                    ownerLiveData = null;
                }
                updateLiveDataRegistration(6, ownerLiveData);
                if (ownerLiveData != null) {
                    viewModelIsOwnerLive = ownerLiveData.getValue();
                } else {
                    viewModelIsOwnerLive = null;
                }
            } else {
                viewModelIsOwnerLive = null;
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                LiveData<Boolean> hasHeaderData;
                if (viewModel != null) {
                    hasHeaderData = viewModel.getHasHeader();
                } else {
                    hasHeaderData = null;
                }
                updateLiveDataRegistration(7, hasHeaderData);
                if (hasHeaderData != null) {
                    viewModelHasHeader = hasHeaderData.getValue();
                } else {
                    viewModelHasHeader = null;
                }
            } else {
                viewModelHasHeader = null;
            }
            // isOwnProfile is a plain call, not a LiveData, so nothing observes it: it is re-read
            // only when the handler, view model or full-refresh bit is set. Without a view model
            // it is false.
            if ((dirtyFlags & 0x7000L) != 0 && viewModel != null) {
                viewModelIsOwnProfile = viewModel.isOwnProfile();
            } else {
                viewModelIsOwnProfile = false;
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                LiveData<Boolean> bannerDescriptionData;
                if (viewModel != null) {
                    bannerDescriptionData = viewModel.getHasBannerDescription();
                } else {
                    bannerDescriptionData = null;
                }
                updateLiveDataRegistration(8, bannerDescriptionData);
                if (bannerDescriptionData != null) {
                    viewModelBannerDescriptionLive = bannerDescriptionData.getValue();
                } else {
                    viewModelBannerDescriptionLive = null;
                }
            } else {
                viewModelBannerDescriptionLive = null;
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                LiveData<Boolean> hasBannerData;
                if (viewModel != null) {
                    hasBannerData = viewModel.getHasBanner();
                } else {
                    hasBannerData = null;
                }
                updateLiveDataRegistration(9, hasBannerData);
                if (hasBannerData != null) {
                    viewModelHasBanner = hasBannerData.getValue();
                } else {
                    viewModelHasBanner = null;
                }
            } else {
                viewModelHasBanner = null;
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                LiveData<String> statusSourceData;
                if (viewModel != null) {
                    statusSourceData = viewModel.getStatusSource();
                } else {
                    statusSourceData = null;
                }
                // The getStatusSource value fills both txvUserName and phoneValueTv.
                updateLiveDataRegistration(10, statusSourceData);
                if (statusSourceData != null) {
                    viewModelName = statusSourceData.getValue();
                } else {
                    viewModelName = null;
                }
            } else {
                viewModelName = null;
            }
        } else {
            viewModelIsOwnProfile = false;
            viewModelHasDescription = null;
            viewModelIsChannelLive = null;
            viewModelIsOwnerLive = null;
            viewModelIsPrivateBool = false;
            viewModelHasBanner = null;
            viewModelBannerDescriptionLive = null;
            followButtonText = null;
            viewModelFollowingVisible = null;
            viewModelHeaderText = null;
            viewModelHasHeader = null;
            viewModelName = null;
        }
        // Listener-to-view pairs: backButton→Follow, viewButton→Share, ratingIcon→Link, ratingTypeImage→Notify,
        // warningImage→Back, wideWarningTriangleImage→Settings, profileImage→Message, saveButton→Avatar. The listener
        // class names do not match the handler methods they call.
        if ((dirtyFlags & 0x5000L) != 0) {
            this.backButton.setOnClickListener(followListener);
            this.viewButton.setOnClickListener(shareListener);
            this.ratingIcon.setOnClickListener(linkListener);
            this.ratingTypeImage.setOnClickListener(notifyListener);
            this.warningImage.setOnClickListener(backListener);
            this.wideWarningTriangleImage.setOnClickListener(settingsListener);
            this.profileImage.setOnClickListener(messageListener);
            this.saveButton.setOnClickListener(avatarListener);
        }
        // Each update from here on runs under its own 0x6xxx mask, so a single LiveData change
        // touches only the one view property fed by that slot.
        if ((dirtyFlags & 0x6004L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.ratingIcon, viewModelIsChannelLive);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.ratingTypeImage, viewModelIsOwnerLive);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.wideWarningX, viewModelHasDescription);
        }
        // 0x6000 is view model or full refresh: isOwnProfile sets editButton's enabled state and
        // the visibility of both editButton and saveButton.
        if ((dirtyFlags & 0x6000L) != 0) {
            this.editButton.setEnabled(viewModelIsOwnProfile);
            ViewUtils.setGoneIfNotTrue(this.editButton, viewModelIsOwnProfile);
            ViewUtils.setGoneIfNotTrue(this.saveButton, viewModelIsOwnProfile);
        }
        // setOnClick attaches moreListener and sets editButton clickable from isOwnProfile, so for
        // a profile that is not the user's own, editButton is not clickable even when a handler is
        // present.
        if ((dirtyFlags & 0x7000L) != 0) {
            ViewBindingAdapter.setOnClick(this.editButton, moreListener, viewModelIsOwnProfile);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.warningImage, viewModelHasBanner);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.wideWarningTriangleImage, viewModelBannerDescriptionLive);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            // phoneLabelTv's enabled state follows isPrivate, with false when there is no value.
            this.phoneLabelTv.setEnabled(viewModelIsPrivateBool);
        }
        // phoneLabelTv takes its text from slot 1, its enabled state and clickability from slot 0
        // and its visibility from slot 5, each under its own mask.
        if ((dirtyFlags & 0x6002L) != 0) {
            TextViewBindingAdapter.setText(this.phoneLabelTv, followButtonText);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.phoneLabelTv, viewModelFollowingVisible);
        }
        if ((dirtyFlags & 0x7001L) != 0) {
            ViewBindingAdapter.setOnClick(this.phoneLabelTv, editListener, viewModelIsPrivateBool);
        }
        // emailLabelTv takes its text from slot 3 and its visibility from slot 7.
        if ((dirtyFlags & 0x6008L) != 0) {
            TextViewBindingAdapter.setText(this.emailLabelTv, viewModelHeaderText);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.emailLabelTv, viewModelHasHeader);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            TextViewBindingAdapter.setText(this.txvUserName, viewModelName);
            TextViewBindingAdapter.setText(this.phoneValueTv, viewModelName);
        }
    }
    /**
     * Attached to editButton through setOnClick; it calls onMyCheersClicked. onClick dereferences
     * the stored handler, and setHandler returns null for a null handler, so the binding only
     * attaches an instance whose handler was set.
     */
    public static class MoreClickListener implements android.view.View.OnClickListener{
        private ProfileFragment.Handlers value;
        public MoreClickListener setHandler(ProfileFragment.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMyCheersClicked(arg0);
        }
    }
    /**
     * Attached to saveButton; it calls onSettingsClicked. Like every listener here, it relies on
     * setHandler having stored a non-null handler before it is attached.
     */
    public static class AvatarClickListener implements android.view.View.OnClickListener{
        private ProfileFragment.Handlers value;
        public AvatarClickListener setHandler(ProfileFragment.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSettingsClicked(arg0);
        }
    }
    /**
     * Attached to backButton and calls onBackClicked.
     */
    public static class FollowClickListener implements android.view.View.OnClickListener{
        private ProfileFragment.Handlers value;
        public FollowClickListener setHandler(ProfileFragment.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackClicked(arg0);
        }
    }
    /**
     * Attached to viewButton and calls onBannerClicked.
     */
    public static class ShareClickListener implements android.view.View.OnClickListener{
        private ProfileFragment.Handlers value;
        public ShareClickListener setHandler(ProfileFragment.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBannerClicked(arg0);
        }
    }
    /**
     * Attached to profileImage and calls onProfilePictureClicked.
     */
    public static class MessageClickListener implements android.view.View.OnClickListener{
        private ProfileFragment.Handlers value;
        public MessageClickListener setHandler(ProfileFragment.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onProfilePictureClicked(arg0);
        }
    }
    /**
     * Attached to wideWarningTriangleImage and calls onPhoneClicked.
     */
    public static class SettingsClickListener implements android.view.View.OnClickListener{
        private ProfileFragment.Handlers value;
        public SettingsClickListener setHandler(ProfileFragment.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPhoneClicked(arg0);
        }
    }
    /**
     * Attached to phoneLabelTv and calls onRetryClicked.
     */
    public static class EditClickListener implements android.view.View.OnClickListener{
        private ProfileFragment.Handlers value;
        public EditClickListener setHandler(ProfileFragment.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRetryClicked(arg0);
        }
    }
    /**
     * Attached to ratingIcon and calls onNewChatClicked.
     */
    public static class LinkClickListener implements android.view.View.OnClickListener{
        private ProfileFragment.Handlers value;
        public LinkClickListener setHandler(ProfileFragment.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNewChatClicked(arg0);
        }
    }
    /**
     * Attached to ratingTypeImage and calls onCheersClicked.
     */
    public static class NotifyClickListener implements android.view.View.OnClickListener{
        private ProfileFragment.Handlers value;
        public NotifyClickListener setHandler(ProfileFragment.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCheersClicked(arg0);
        }
    }
    /**
     * Attached to warningImage and calls onEmailClicked.
     */
    public static class BackClickListener implements android.view.View.OnClickListener{
        private ProfileFragment.Handlers value;
        public BackClickListener setHandler(ProfileFragment.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEmailClicked(arg0);
        }
    }
}
