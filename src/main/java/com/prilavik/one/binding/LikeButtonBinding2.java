/*
 * Binds a Comment to a like control and a replies hint: the menu button shows a filled or outlined
 * heart and a matching liked or unliked accessibility description depending on hasLiked, and the
 * hint view is hidden when the comment has no replies. setViewModel or setVariable stores the
 * comment, marks it dirty and requests a rebind; executeBindings takes and clears the dirty bits
 * under the lock and applies all three values together. The constructor ends with invalidateAll,
 * so the first bind runs even before any comment is set.
 */
package com.prilavik.one.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.briribex.one.profile.models.R;
import com.prilavik.one.social.models.Comment;

public class LikeButtonBinding2 extends ToolbarBinding4  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views with these resource ids are found by id and fill slots 3 to 8 of the nine-slot
        // bindings array; the remaining three slots are views found by their binding tags.
        sViewsWithIds.put(2131362863, 3);
        sViewsWithIds.put(2131362861, 4);
        sViewsWithIds.put(2131362069, 5);
        sViewsWithIds.put(2131362070, 6);
        sViewsWithIds.put(2131362072, 7);
        sViewsWithIds.put(2131362470, 8);
    }

    /**
     * Bit 0x2 marks a new comment and 0x4 a full invalidation; starting at -1 sets every bit until
     * the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public LikeButtonBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-slot array, one slot per view the parent binding holds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LikeButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ImageButton) bindings[6]
            , (ImageButton) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (ImageView) bindings[3]
            );
        this.menuButton.setTag(null);
        this.hintView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public void setViewModel(@Nullable Comment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting the bit inside the lock pairs with the snapshot-and-clear in
            // executeBindings, so a change made mid-bind is kept for the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the comment variable is accepted; every other id leaves state alone and returns
        // false.
        if (14 == variableId) {
            setViewModel((Comment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The comment is not observed (zero local fields), so edits to it after binding show only
        // after another setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable viewModelHasLikedLikeButtonAndroidDrawableIconLikeButtonDrawableHeartoutlinediconLikeButtonDrawableHeartfilledicon = null;
        int viewModelHasNoRepliesRepliesTextAndroidViewViewGONEIntViewVISIBLE = 0;
        Comment viewModel = mViewModel;
        String viewModelHasLikedLikeButtonAndroidStringAccessibilitySocialControlLikeButtonDescriptionLikedLikeButtonAndroidStringAccessibilitySocialControlLikeButtonDescriptionUnliked = null;
        boolean viewModelHasLiked = false;
        boolean viewModelHasNoReplies = false;

        // Mask 0x6 covers both a new comment and a full invalidation; with a null comment both
        // flags read false.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasLiked
                    viewModelHasLiked = viewModel.getHasLiked();
                    // read viewModel.hasNoReplies
                    viewModelHasNoReplies = viewModel.hasNoReplies();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelHasLiked) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelHasNoReplies) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.hasLiked ? filled heart icon : outlined heart icon
                viewModelHasLikedLikeButtonAndroidDrawableIconLikeButtonDrawableHeartoutlinediconLikeButtonDrawableHeartfilledicon = AppCompatResources.getDrawable(menuButton.getContext(), viewModelHasLiked ? R.drawable.ic_heartfilledicon : R.drawable.ic_heartoutlinedicon);
                // read viewModel.hasNoReplies ? View.GONE : View.VISIBLE
                viewModelHasNoRepliesRepliesTextAndroidViewViewGONEIntViewVISIBLE = viewModelHasNoReplies ? View.GONE : View.VISIBLE;
                // read viewModel.hasLiked ? liked description : unliked description
                viewModelHasLikedLikeButtonAndroidStringAccessibilitySocialControlLikeButtonDescriptionLikedLikeButtonAndroidStringAccessibilitySocialControlLikeButtonDescriptionUnliked = viewModelHasLiked ? menuButton.getResources().getString(R.string.Accessibility_Social_Control_Like_Button_Description_Liked) : menuButton.getResources().getString(R.string.Accessibility_Social_Control_Like_Button_Description_Unliked);
        }
        // Example: hasLiked true and hasNoReplies false give the filled heart, the liked
        // description and a visible hint; a null comment gives the outlined heart, the unliked
        // description and a visible hint.
        if ((dirtyFlags & 0x6L) != 0) {
            if(getBuildSdkInt() >= 4) {
                this.menuButton.setContentDescription(viewModelHasLikedLikeButtonAndroidStringAccessibilitySocialControlLikeButtonDescriptionLikedLikeButtonAndroidStringAccessibilitySocialControlLikeButtonDescriptionUnliked);
            }
            // The drawable was loaded through AppCompatResources with the menu button's own
            // context, so it is resolved against that view's theme.
            ImageViewBindingAdapter.setImageDrawable(this.menuButton, viewModelHasLikedLikeButtonAndroidDrawableIconLikeButtonDrawableHeartoutlinediconLikeButtonDrawableHeartfilledicon);
            // hintView is GONE when hasNoReplies is true and VISIBLE otherwise.
            this.hintView.setVisibility(viewModelHasNoRepliesRepliesTextAndroidViewViewGONEIntViewVISIBLE);
        }
    }
}
