/*
 * Concrete binding for one leaderboard row that copies a LeaderboardRowItem's texts, visibility
 * flags and content description into the row's views. setItem marks bit 0x1 and requests a rebind,
 * and invalidateAll marks 0x2. executeBindings clears the bits under the lock and updates every
 * bound view when either bit is set. The row observes nothing, so onFieldChange always returns
 * false.
 */
package com.briribex.one.activities.view.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briribex.one.activities.view.BindingIds;
import com.briribex.one.activities.view.R;
import com.briribex.one.activities.viewmodels.TrackerOverviewViewModel;
import com.briribex.one.utils.ViewUtils;

public class RankingEntryBindingImpl extends RankingEntryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The avatar has an id but no binding expression, so it goes to slot 6 and these bindings
        // never write to it.
        sViewsWithIds.put(R.id.avatar, 6);
    }

    private final ConstraintLayout rootLayout;

  public RankingEntryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RankingEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed fields, hence a local field count of 0. Slot 0 is the root, and
        // slots 1 to 5 are the views written in executeBindings.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (View) bindings[1]
            );
        this.rankBadge.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        this.scoreText.setTag(null);
        this.highlight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrackerOverviewViewModel.LeaderboardRowItem rowItem = this.item;
        boolean itemTickerBadgeVisible = false;
        java.lang.String itemScoreText = null;
        boolean itemValueVisible = false;
        java.lang.String itemName = null;
        java.lang.String itemContentDescription = null;
        boolean itemHighlightVisible = false;
        java.lang.String itemSubtitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves every flag false and every text null, so the row is bound as
                // empty instead of throwing.
                if (rowItem != null) {
                    itemTickerBadgeVisible = rowItem.isTickerBadgeVisible();
                    itemScoreText = rowItem.getScoreText();
                    itemValueVisible = rowItem.isValueVisible();
                    itemName = rowItem.getName();
                    itemContentDescription = rowItem.getContentDescription();
                    itemHighlightVisible = rowItem.isHighlightVisible();
                    itemSubtitle = rowItem.getSubtitle();
                }
        }
        // Both bits lead to the same full update because the item is the only variable. For
        // example, flags of 0x1 after setItem and 0x2 after invalidateAll both refresh every bound
        // view.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewUtils.setGoneIfNotTrue(this.rankBadge, itemTickerBadgeVisible);
            TextViewBindingAdapter.setText(this.nameText, itemName);
            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
            // The score view gets both its visibility and its text from the item.
            ViewUtils.setGoneIfNotTrue(this.scoreText, itemValueVisible);
            TextViewBindingAdapter.setText(this.scoreText, itemScoreText);
            ViewUtils.setGoneIfNotTrue(this.highlight, itemHighlightVisible);
            // The content description is applied to the root only when the build SDK is 4 or
            // later.
            if (getBuildSdkInt() >= 4) {
                this.rootLayout.setContentDescription(itemContentDescription);
            }
        }
    }
    // dirty flag: one bit per bound variable, 0x2 requests a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the bits with 0x2, which matches the 0x3 mask just as a new item does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged.
        if (BindingIds.item == variableId) {
            setItem((TrackerOverviewViewModel.LeaderboardRowItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(TrackerOverviewViewModel.LeaderboardRowItem item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, including the all-ones start value before
            // the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
