/*
 * Binds a tracker completion dialog to three variables. DialogCallbacks handles the two button
 * clicks, WellDoneMessages supplies the title and footer text, and ActivityViewModel drives
 * visibility and the remaining texts. Each setter ORs its own bit (0x1, 0x2 or 0x4), notifies with
 * its id and requests a rebind. executeBindings snapshots and clears the flags, recomputes only
 * the groups whose bit or the full-refresh bit 0x8 is set, and writes them to views. The click
 * listeners are two lazily created stub objects, reused across passes, that forward to the last
 * bound callbacks object.
 */
package com.prilavik.one.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briribex.one.activities.viewmodels.ActivityViewModel;
import com.briribex.one.utils.ViewUtils;
import com.prilavik.one.trackers.view.ui.TrackerCompletedFragment;

public class TrackerItemBinding extends DialogBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Views without expressions, a guideline and two barriers by the constructor's casts, go into
    // slots 8 to 10.
    viewIdMap.put(2131362288, 8);
    viewIdMap.put(2131362827, 9);
    viewIdMap.put(2131361953, 10);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public TrackerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots, indexes 0 to 10; slot 0 is the root layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIdMap));
  }

  private TrackerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: none of the variables is observed, so changes inside them show only after
    // a setter or invalidateAll runs again.
    super(bindingComponent, root, 0
    , (android.widget.Button) bindings[7]
    , (androidx.constraintlayout.widget.Barrier) bindings[10]
    , (android.widget.ImageButton) bindings[1]
    , (androidx.constraintlayout.widget.Guideline) bindings[8]
    , (android.view.View) bindings[4]
    , (android.widget.ImageView) bindings[5]
    , (android.widget.TextView) bindings[6]
    , (android.widget.TextView) bindings[3]
    , (androidx.constraintlayout.widget.Barrier) bindings[9]
    , (android.widget.TextView) bindings[2]
    );
    // These views were stored by the base class from their slots; their tags are now cleared
    // because mapping is done.
    this.actionButton.setTag(null);
    this.closeButton.setTag(null);
    this.divider.setTag(null);
    this.footerText.setTag(null);
    this.icon.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // The bit 0x8 alone suffices, because every mask in executeBindings includes it.
            dirtyFlags = 0x8L;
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
    // Ids 25, 69 and 76 match those the setters pass to notifyPropertyChanged; an unmatched id
    // returns false and sets nothing.
    if (25 == variableId) {
      setTrackerCallbacks((TrackerCompletedFragment.DialogCallbacks) variable);
    }
    else if (69 == variableId) {
      setTrackerModel((TrackerCompletedFragment.WellDoneMessages) variable);
    }
    else if (76 == variableId) {
      setViewModel((ActivityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  @SuppressWarnings("all")
  public void setTrackerCallbacks(@Nullable TrackerCompletedFragment.DialogCallbacks TrackerCallbacks) {
    this.trackerCallbacks = TrackerCallbacks;
    synchronized(this) {
      // Bit 0x1 is tested only by the 0x9 mask, so new callbacks rebuild just the two listeners.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }
  @Override
  @SuppressWarnings("all")
  public void setTrackerModel(@Nullable TrackerCompletedFragment.WellDoneMessages TrackerModel) {
    this.trackerModel = TrackerModel;
    synchronized(this) {
      // Bit 0x2 feeds only the 0xa group, which covers titleText and footerText.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  @Override
  @SuppressWarnings("all")
  public void setViewModel(@Nullable ActivityViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 feeds only the 0xc group, which covers visibility, the action button text and the
      // subtitle.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(76);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
      // localize variables for thread safety
      TrackerCompletedFragment.DialogCallbacks trackerCallbacks = this.trackerCallbacks;
      TrackerCompletedFragment.WellDoneMessages trackerModel = this.trackerModel;
      ActivityViewModel viewModel = this.viewModel;
      // trackerCallbacks.onContinueClick(_view)
      android.view.View.OnClickListener ActionButtonAndroidViewViewOnClickListenerTrackerCallbacksOnContinueClick = null;
      // trackerCallbacks.onCloseClick(_view)
      android.view.View.OnClickListener CloseButtonAndroidViewViewOnClickListenerTrackerCallbacksOnCloseClick = null;
      java.lang.String trackerModelRewardMessage = null;
      java.lang.String trackerModelWellDoneMessage = null;
      boolean viewModelHasSecondaryLink = false;
      boolean viewModelHasActivityTitle = false;
      boolean viewModelHasPrimaryLink = false;
      java.lang.String viewModelFooterText = null;
      java.lang.String viewModelSubtitle = null;

    // 0x9 is 0x8|0x1. With null callbacks both listeners stay null, and the assignment below then
    // removes click handling from both buttons.
    if ((dirtyFlags & 0x9L) != 0 && trackerCallbacks != null) {
                    // read trackerCallbacks.onContinueClick(_view)
                    ActionButtonAndroidViewViewOnClickListenerTrackerCallbacksOnContinueClick = ((firstClickListener == null) ? (firstClickListener = new FirstClickListener()) : firstClickListener).setHandler(trackerCallbacks);
                    // read trackerCallbacks.onCloseClick(_view)
                    CloseButtonAndroidViewViewOnClickListenerTrackerCallbacksOnCloseClick = ((secondClickListener == null) ? (secondClickListener = new SecondClickListener()) : secondClickListener).setHandler(trackerCallbacks);
    }
    // 0xa is 0x8|0x2; a null model leaves both strings null, which clears the two texts.
    if ((dirtyFlags & 0xaL) != 0 && trackerModel != null) {
                    // read trackerModel.getRewardMessage()
                    trackerModelRewardMessage = trackerModel.getRewardMessage();
                    // read trackerModel.getWellDoneMessage()
                    trackerModelWellDoneMessage = trackerModel.getWellDoneMessage();
    }
    // 0xc is 0x8|0x4; a null model leaves all three flags false and both strings null.
    if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel.getHasSecondaryLink()
                    viewModelHasSecondaryLink = viewModel.getHasSecondaryLink();
                    // read viewModel.getHasActivityTitle()
                    viewModelHasActivityTitle = viewModel.getHasActivityTitle();
                    // read viewModel.getHasPrimaryLink()
                    viewModelHasPrimaryLink = viewModel.getHasPrimaryLink();
                    // read viewModel.getFooterText()
                    viewModelFooterText = viewModel.getFooterText();
                    // read viewModel.getSubtitle()
                    viewModelSubtitle = viewModel.getSubtitle();
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // The action button's visibility follows the secondary-link flag, and its text comes from
      // the footer text, not from footerText's message; divider, icon and titleText all share the
      // activity-title flag.
      ViewUtils.setGoneIfNotTrue(this.actionButton, viewModelHasSecondaryLink);
      TextViewBindingAdapter.setText(this.actionButton, viewModelFooterText);
      ViewUtils.setGoneIfNotTrue(this.divider, viewModelHasActivityTitle);
      ViewUtils.setGoneIfNotTrue(this.icon, viewModelHasActivityTitle);
      ViewUtils.setGoneIfNotTrue(this.titleText, viewModelHasActivityTitle);
      // subtitleText's visibility follows the primary-link flag, and its text is the subtitle.
      ViewUtils.setGoneIfNotTrue(this.subtitleText, viewModelHasPrimaryLink);
      TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // Both listeners are set in the same step, so the two buttons always forward to the same
      // callbacks object.
      this.actionButton.setOnClickListener(ActionButtonAndroidViewViewOnClickListenerTrackerCallbacksOnContinueClick);
      this.closeButton.setOnClickListener(CloseButtonAndroidViewViewOnClickListenerTrackerCallbacksOnCloseClick);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      // titleText shows the reward message and footerText the well-done message, even though the
      // order of reads differs.
      TextViewBindingAdapter.setText(this.titleText, trackerModelRewardMessage);
      TextViewBindingAdapter.setText(this.footerText, trackerModelWellDoneMessage);
    }
  }
  // Listener Stub Implementations
  public static class FirstClickListener implements android.view.View.OnClickListener{
      /**
       * Replaced on each bind by setHandler; onClick always uses the latest value.
       */
      private TrackerCompletedFragment.DialogCallbacks value;
      public FirstClickListener setHandler(TrackerCompletedFragment.DialogCallbacks value) {
          this.value = value;
          // Returning null for a null handler lets the result go straight into setOnClickListener
          // to remove the listener.
          return value == null ? null : this;
      }

          @Override
          public void onClick(android.view.View arg0) {
        // There is no null check here; the listener is attached only when setHandler got a
        // non-null value.
        this.value.onContinueClick(arg0);
      }
  }
  public static class SecondClickListener implements android.view.View.OnClickListener{
      private TrackerCompletedFragment.DialogCallbacks value;
      public SecondClickListener setHandler(TrackerCompletedFragment.DialogCallbacks value) {
          this.value = value;
          // Same rule as FirstClickListener: a null handler yields null, so no listener is
          // attached.
          return value == null ? null : this;
      }

          @Override
          public void onClick(android.view.View arg0) {
        // Forwards to onCloseClick instead of onContinueClick, which is the only difference from
        // the first stub.
        this.value.onCloseClick(arg0);
      }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): trackerCallbacks
        flag 1 (0x2L): trackerModel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
      flag mapping end*/
    private FirstClickListener firstClickListener;
    /**
     * Both stubs are created on first use in executeBindings and then kept, so later passes rebind
     * the same instances.
     */
    private SecondClickListener secondClickListener;
}
