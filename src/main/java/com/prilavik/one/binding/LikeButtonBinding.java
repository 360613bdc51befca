/*
 * Binds the like button of a social field to a view model's liked-by-user LiveData.
 * setLikeViewModel stores the model, marks bit 0x4 and requests a rebind. executeBindings reads
 * getLikedByUser(), registers that LiveData as local field 0 and picks the heart icon and
 * accessibility text for its current value. When the LiveData later changes, onFieldChange routes
 * to onLikedChanged, which sets bit 0x1 so that the next pass recomputes both.
 */
package com.prilavik.one.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.briribex.one.profile.models.R;

/**
 * DataBinding implementation for like button part of social field
 */
public class LikeButtonBinding extends SocialControlBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap;

    static {
        // Five view ids map to binding slots 2 to 6. Slots 0 and 1, the root and bindings[1], are
        // found by their tags instead.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(2131362358, 2);
        viewIdMap.put(2131362657, 3);
        viewIdMap.put(2131362073, 4);
        viewIdMap.put(2131362409, 5);
        viewIdMap.put(2131362068, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Override
    public void setHeaderViewModel(com.prilavik.one.views.SocialFieldView.LikesClickHandler viewModel) {
        // Stores the handler without touching mDirtyFlags or requesting a rebind.
        this.headerViewModel = viewModel;
    }

    @Override
    public void setLikeViewModel(com.prilavik.one.social.viewmodels.AppSocialFieldViewModel viewModel) {
        this.likeViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 marks the view model dirty, and 76 is the variable id that setVariable
            // routes here.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    public LikeButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private LikeButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, for the liked LiveData. Slots go by the base constructor's
        // parameter order, so bindings[6] becomes likeButton and bindings[1] becomes shareButton.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.shareButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x8, so the first pass binds with whatever view model is present, even none.
        invalidateAll();
    }
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (76 == variableId) {
            setLikeViewModel((com.prilavik.one.social.viewmodels.AppSocialFieldViewModel) variable);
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
                // Local field 0 is the LiveData that executeBindings registers through
                // updateLiveDataRegistration(0, ...).
                return onLikedChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLikedChanged(androidx.lifecycle.MutableLiveData<Boolean> Liked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Any change on field 0 marks bit 0x1, which is part of mask 0xd, so the
                        // icon and description are recomputed.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prilavik.one.social.viewmodels.AppSocialFieldViewModel likeViewModel = this.likeViewModel;
        String likeDescription = null;
        Drawable likeDrawable;
        // Mask 0xd covers the liked LiveData (0x1), the view model (0x4) and invalidate-all (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
                // read likeViewModel liked state
                LiveData<Boolean> LikedLiveData;
                if (likeViewModel != null) {
                    LikedLiveData = likeViewModel.getLikedByUser();
                } else {
                    LikedLiveData = null;
                }
                // Registering again on each pass moves the observer to the current model's
                // LiveData, or drops it when the model or its LiveData is null.
                updateLiveDataRegistration(0, LikedLiveData);
                // A null model, a null LiveData and a null value all unbox to false. For example,
                // before any view model is set, liked is false and the outlined heart with the
                // unliked text is chosen.
                boolean liked = ViewDataBinding.safeUnbox(LikedLiveData != null ? LikedLiveData.getValue() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(liked) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }

                    // heart icon and accessibility description depend on the liked state
                    likeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(shareButton.getContext(), liked ? R.drawable.ic_heartfilledicon : R.drawable.ic_heartoutlinedicon);
                    // Both the drawable and the text are looked up through shareButton's context
                    // and resources.
                    likeDescription = (liked) ? (shareButton.getResources().getString(R.string.Accessibility_Social_Control_Like_Button_Description_Liked)) : (shareButton.getResources().getString(R.string.Accessibility_Social_Control_Like_Button_Description_Unliked));
        } else {
            // Here the drawable is null, but the block below is guarded by the same 0xd mask, so
            // nothing is applied.
            likeDrawable = null;
        }
        // Because this is the same mask as above, likeDrawable and likeDescription have both been
        // computed whenever this block runs.
        if ((dirtyFlags & 0xdL) != 0) {
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                this.likeButton.setContentDescription(likeDescription);
            }
            // The icon and its description are both applied to likeButton.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likeButton, likeDrawable);
        }
    }
    // flag mapping
        // flag 0 (0x1L): likeViewModel liked
        // flag 2 (0x4L): likeViewModel
        // flag 3 (0x8L): null
        // flags 4, 6 (0x10L, 0x40L): not liked
        // flags 5, 7 (0x20L, 0x80L): liked
}
