/*
 * Abstract base for bindings over a layout with twelve text views; it stores the views a subclass
 * passes in and declares four setters for the bound objects. Subclasses implement the setters,
 * keep the objects in the protected fields and read them when they rebind.
 */
package com.briribex.one.activities.view.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.briribex.one.activities.view.tracker.TrackerPrivacyActions;

public abstract class ActivityBaseBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView countText;
    public final TextView countLabel;
    public final TextView statusText;
    public final TextView statusLabel;
    public final TextView noteText;
    public final TextView noteLabel;
    public final TextView rankText;
    public final TextView rankLabel;
    protected com.briribex.one.activities.view.tracker.TrackerDescribable mItemModel;
    protected com.briribex.one.activities.view.tracker.TrackerLabelSource mItemViewModel;
    /**
     * ActivityInfoBinding's setClickHandler stores its argument in this field, and executeBindings
     * reads it back as the click handler.
     */
    protected com.briribex.one.activities.view.tracker.TrackerPrivacyActions mListModel;
    protected com.briribex.one.activities.viewmodels.GetStartedState mViewModel;

    /**
     * _localFieldCount is passed to ViewDataBinding and sets how many observable slots a subclass
     * may register. The views are assigned in parameter order, so a subclass must pass them in
     * exactly the order the fields are declared.
     */
    protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView titleText, TextView subtitleText, TextView dateText, TextView timeText, TextView countText, TextView countLabel, TextView statusText, TextView statusLabel, TextView noteText, TextView noteLabel, TextView rankText, TextView rankLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.countText = countText;
        this.countLabel = countLabel;
        this.statusText = statusText;
        this.statusLabel = statusLabel;
        this.noteText = noteText;
        this.noteLabel = noteLabel;
        this.rankText = rankText;
        this.rankLabel = rankLabel;
    }

    public abstract void setItemModel(com.briribex.one.activities.view.tracker.TrackerDescribable itemModel);

    public abstract void setItemViewModel(com.briribex.one.activities.view.tracker.TrackerLabelSource itemViewModel);

    public abstract void setClickHandler(TrackerPrivacyActions clickHandler);

    public abstract void setViewModel(com.briribex.one.activities.viewmodels.GetStartedState viewModel);
}
