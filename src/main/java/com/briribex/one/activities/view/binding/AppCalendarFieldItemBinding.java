/*
 * Abstract base binding for the app_calendar_field_item layout. It holds seven buttons, seven text
 * labels and seven image views, numbered 1 to 7, plus a WeekViewModels object. The static inflate
 * methods inflate that layout through the data binding runtime and cast the result to this type. A
 * concrete subclass supplies setViewModel and fills mViewModel.
 */
package com.briribex.one.activities.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.briribex.one.activities.view.R;

public abstract class AppCalendarFieldItemBinding extends ViewDataBinding {
    public final Button dayButton1;
    public final Button dayButton2;
    public final Button dayButton3;
    public final Button dayButton4;
    public final Button dayButton5;
    public final Button dayButton6;
    public final Button dayButton7;
    public final TextView dayLabel1;
    public final TextView dayLabel2;
    public final TextView dayLabel3;
    public final TextView dayLabel4;
    public final TextView dayLabel5;
    public final TextView dayLabel6;
    public final TextView dayLabel7;
    public final ImageView dayIcon1;
    public final ImageView dayIcon2;
    public final ImageView dayIcon3;
    public final ImageView dayIcon4;
    public final ImageView dayIcon5;
    public final ImageView dayIcon6;
    public final ImageView dayIcon7;
    /**
     * Subclasses set this in setViewModel, and getViewModel returns it as is; it is null until a
     * subclass assigns it.
     */
    protected com.briribex.one.activities.viewmodels.WeekViewModels mViewModel;

    /**
     * Fields are assigned in parameter order: all buttons, then all labels, then all icons, so a
     * subclass must pass its views in that order.
     */
    protected AppCalendarFieldItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          Button dayButton1, Button dayButton2, Button dayButton3, Button dayButton4, Button dayButton5, Button dayButton6, Button dayButton7, TextView dayLabel1, TextView dayLabel2, TextView dayLabel3, TextView dayLabel4, TextView dayLabel5, TextView dayLabel6, TextView dayLabel7, ImageView dayIcon1, ImageView dayIcon2, ImageView dayIcon3, ImageView dayIcon4, ImageView dayIcon5, ImageView dayIcon6, ImageView dayIcon7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayButton1 = dayButton1;
        this.dayButton2 = dayButton2;
        this.dayButton3 = dayButton3;
        this.dayButton4 = dayButton4;
        this.dayButton5 = dayButton5;
        this.dayButton6 = dayButton6;
        this.dayButton7 = dayButton7;
        this.dayLabel1 = dayLabel1;
        this.dayLabel2 = dayLabel2;
        this.dayLabel3 = dayLabel3;
        this.dayLabel4 = dayLabel4;
        this.dayLabel5 = dayLabel5;
        this.dayLabel6 = dayLabel6;
        this.dayLabel7 = dayLabel7;
        this.dayIcon1 = dayIcon1;
        this.dayIcon2 = dayIcon2;
        this.dayIcon3 = dayIcon3;
        this.dayIcon4 = dayIcon4;
        this.dayIcon5 = dayIcon5;
        this.dayIcon6 = dayIcon6;
        this.dayIcon7 = dayIcon7;
    }

    /**
     * Delegates to the four-argument form with DataBindingUtil's default component.
     */
    public static AppCalendarFieldItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates R.layout.app_calendar_field_item into root, attaching it only when
     * attachToRoot is true. The result is cast to this class, so the binding produced for that
     * layout must be a subclass of it or a ClassCastException is thrown.
     */
    @Deprecated
    public static AppCalendarFieldItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (AppCalendarFieldItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_calendar_field_item, root, attachToRoot, component);
    }

    public abstract void setViewModel(com.briribex.one.activities.viewmodels.WeekViewModels viewModel);

    public com.briribex.one.activities.viewmodels.WeekViewModels getViewModel() {
        return mViewModel;
    }
}
