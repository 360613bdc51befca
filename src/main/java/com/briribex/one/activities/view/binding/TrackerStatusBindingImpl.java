/*
 * Binds a seven-day week row to a WeekViewModels. For each day n it shows the CalendarDay's day of
 * month on dayButtonN and its short weekday on dayLabelN, enables both from the day's getTrackable
 * LiveData, and passes the day's getCompleted value to ViewUtils.setVisibleIfTrue for dayIconN.
 * LiveData changes, setViewModel and invalidateAll only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and touches only the views whose bits
 * are set. The fourteen LiveData objects sit in observer slots 0 to 13, each tied to one dirty
 * bit, and are re-registered whenever their day is re-read.
 */
package com.briribex.one.activities.view.binding;

import android.view.View;

import com.briribex.one.activities.models.CalendarDay;
import com.briribex.one.activities.view.BR;
import com.briribex.one.activities.viewmodels.CalendarDayViewModel;
import com.briribex.one.activities.viewmodels.WeekViewModels;
import com.briribex.one.utils.ViewUtils;

/**
 * The dayButton, dayLabel and dayIcon fields and mViewModel used throughout come from
 * AppCalendarFieldItemBinding.
 */
public class TrackerStatusBindingImpl extends AppCalendarFieldItemBinding  {

    /**
     * Both are passed as null to mapBindings, which then has no included layouts and no extra
     * id-mapped views to resolve.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Bits 0x1..0x2000 mark LiveData fields 0..13 as changed, 0x4000 the view model, 0x8000 a full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills a 22-entry array: the root plus 21 day views, which the private
     * constructor unpacks. For day n the label is at index 3n-2, the button at 3n-1 and the icon
     * at 3n, so day 7 uses 19, 20 and 21; index 0 is the root ConstraintLayout.
     */
    public TrackerStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array entry to the view type the base class expects; a layout whose view at an
     * index has another type fails here with ClassCastException.
     */
    private TrackerStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of LiveData observer slots, matching the ids 0 to 13 that
        // executeBindings passes to updateLiveDataRegistration and that onFieldChange dispatches
        // on.
        super(bindingComponent, root, 14
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            );
        // Each bound view's tag is cleared once mapBindings has used it to find the view.
        this.dayButton1.setTag(null);
        this.dayButton2.setTag(null);
        this.dayButton3.setTag(null);
        this.dayButton4.setTag(null);
        this.dayButton5.setTag(null);
        this.dayButton6.setTag(null);
        this.dayButton7.setTag(null);
        this.dayLabel1.setTag(null);
        this.dayLabel2.setTag(null);
        this.dayLabel3.setTag(null);
        this.dayLabel4.setTag(null);
        this.dayLabel5.setTag(null);
        this.dayLabel6.setTag(null);
        this.dayLabel7.setTag(null);
        this.dayIcon1.setTag(null);
        this.dayIcon2.setTag(null);
        this.dayIcon3.setTag(null);
        this.dayIcon4.setTag(null);
        this.dayIcon5.setTag(null);
        this.dayIcon6.setTag(null);
        this.dayIcon7.setTag(null);
        // The root layout is kept here rather than passed to the base class, and its tag is
        // cleared like the others.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so the binding can be looked up from
        // that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even before a view
        // model is set; with no view model every button shows "0" and every button and label is
        // disabled.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: 0x8000 alone is enough because every mask in executeBindings
     * contains 0xc000, so any per-field bits already pending are covered anyway. requestRebind
     * then schedules executeBindings instead of running it now.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Reports only this binding's own dirty bits: true from the moment any bit is set until
     * executeBindings takes and clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called when the LiveData observed in slot localFieldId changes. The cast assumes every slot
     * holds a LiveData<Boolean>, which matches the getCompleted and getTrackable results that
     * executeBindings registers. Slot numbers do not follow day order, and an unknown slot returns
     * false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldChanged0((androidx.lifecycle.LiveData<java.lang.Boolean>) variable, fieldId);
            case 1 :
                return onFieldChanged1((androidx.lifecycle.LiveData<java.lang.Boolean>) variable, fieldId);
            case 2 :
                return onFieldChanged2((androidx.lifecycle.LiveData<java.lang.Boolean>) variable, fieldId);
            case 3 :
                return onFieldChanged3((androidx.lifecycle.LiveData<java.lang.Boolean>) variable, fieldId);
            case 4 :
                return onFieldChanged4((androidx.lifecycle.LiveData<java.lang.Boolean>) variable, fieldId);
            case 5 :
                return onFieldChanged5((androidx.lifecycle.LiveData<java.lang.Boolean>) variable, fieldId);
            case 6 :
                return onFieldChanged6((androidx.lifecycle.LiveData<java.lang.Boolean>) variable, fieldId);
            case 7 :
                return onFieldChanged7((androidx.lifecycle.LiveData<java.lang.Boolean>) variable, fieldId);
            case 8 :
                return onFieldChanged8((androidx.lifecycle.LiveData<java.lang.Boolean>) variable, fieldId);
            case 9 :
                return onFieldChanged9((androidx.lifecycle.LiveData<java.lang.Boolean>) variable, fieldId);
            case 10 :
                return onFieldChanged10((androidx.lifecycle.LiveData<java.lang.Boolean>) variable, fieldId);
            case 11 :
                return onFieldChanged11((androidx.lifecycle.LiveData<java.lang.Boolean>) variable, fieldId);
            case 12 :
                return onFieldChanged12((androidx.lifecycle.LiveData<java.lang.Boolean>) variable, fieldId);
            case 13 :
                return onFieldChanged13((androidx.lifecycle.LiveData<java.lang.Boolean>) variable, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is firstDay's getCompleted LiveData. Only a BR._all notification sets its bit 0x1 and
     * returns true, reporting that the binding became dirty; any other fieldId is ignored and
     * returns false.
     */
    private boolean onFieldChanged0(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModels, int fieldId) {
            if (fieldId == BR._all) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
    }
    /**
     * Slot 1, fourthDay's getCompleted; bit 0x2 is matched by the 0xc002 checks that reload that
     * LiveData and update dayIcon4.
     */
    private boolean onFieldChanged1(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModels, int fieldId) {
            if (fieldId == BR._all) {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
    }
    /**
     * Slot 2, thirdDay's getTrackable; bit 0x4 drives the 0xc004 checks that enable or disable
     * dayButton3 and dayLabel3.
     */
    private boolean onFieldChanged2(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModels, int fieldId) {
            if (fieldId == BR._all) {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
    }
    /**
     * Slot 3, fourthDay's getTrackable; bit 0x8 feeds the 0xc008 checks for dayButton4 and
     * dayLabel4.
     */
    private boolean onFieldChanged3(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModels, int fieldId) {
            if (fieldId == BR._all) {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
    }
    /**
     * Slot 4, thirdDay's getCompleted; bit 0x10 feeds the 0xc010 checks for dayIcon3.
     */
    private boolean onFieldChanged4(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModels, int fieldId) {
            if (fieldId == BR._all) {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            return false;
    }
    /**
     * Slot 5, sixthDay's getCompleted; bit 0x20 feeds the 0xc020 checks for dayIcon6.
     */
    private boolean onFieldChanged5(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModels, int fieldId) {
            if (fieldId == BR._all) {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            return false;
    }
    /**
     * Slot 6, fifthDay's getTrackable; bit 0x40 feeds the 0xc040 checks for dayButton5 and
     * dayLabel5.
     */
    private boolean onFieldChanged6(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModels, int fieldId) {
            if (fieldId == BR._all) {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            return false;
    }
    /**
     * Slot 7, sixthDay's getTrackable; bit 0x80 feeds the 0xc080 checks for dayButton6 and
     * dayLabel6.
     */
    private boolean onFieldChanged7(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModels, int fieldId) {
            if (fieldId == BR._all) {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            return false;
    }
    /**
     * Slot 8, firstDay's getTrackable; bit 0x100 feeds the 0xc100 checks for dayButton1 and
     * dayLabel1.
     */
    private boolean onFieldChanged8(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModels, int fieldId) {
            if (fieldId == BR._all) {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            return false;
    }
    /**
     * Slot 9, secondDay's getCompleted; bit 0x200 feeds the 0xc200 checks for dayIcon2.
     */
    private boolean onFieldChanged9(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModels, int fieldId) {
            if (fieldId == BR._all) {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            return false;
    }
    /**
     * Slot 10, fifthDay's getCompleted; bit 0x400 feeds the 0xc400 checks for dayIcon5.
     */
    private boolean onFieldChanged10(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModels, int fieldId) {
            if (fieldId == BR._all) {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            return false;
    }
    /**
     * Slot 11, seventhDay's getTrackable; bit 0x800 feeds the 0xc800 checks for dayButton7 and
     * dayLabel7.
     */
    private boolean onFieldChanged11(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModels, int fieldId) {
            if (fieldId == BR._all) {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            return false;
    }
    /**
     * Slot 12, secondDay's getTrackable; bit 0x1000 feeds the 0xd000 checks for dayButton2 and
     * dayLabel2.
     */
    private boolean onFieldChanged12(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModels, int fieldId) {
            if (fieldId == BR._all) {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            return false;
    }
    /**
     * Slot 13, seventhDay's getCompleted; bit 0x2000 feeds the 0xe000 checks for dayIcon7.
     */
    private boolean onFieldChanged13(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModels, int fieldId) {
            if (fieldId == BR._all) {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            return false;
    }

    /**
     * Accepts only the BR.viewModel id. The value is cast to WeekViewModels, so a value of another
     * type throws ClassCastException, and null is passed on as a null view model. Any other id
     * returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((WeekViewModels) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4000 makes the next pass re-read every day from the new view model and re-register all
     * fourteen LiveData slots. notifyPropertyChanged tells this binding's own observers that
     * viewModel changed, and the rebind is only requested, not run here.
     */
    @Override
    public void setViewModel(WeekViewModels ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change arriving during this pass sets
        // fresh bits and leads to another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, false or 0. On a full rebind, a day whose view model or
        // CalendarDay is missing keeps these defaults: its button shows "0", its label gets null
        // text, and both are disabled.
        WeekViewModels ViewModel = mViewModel;
        CalendarDayViewModel ViewModelFirstDay = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFirstDayStatus = null;
        java.lang.Boolean ViewModelFirstDayStatusValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFirstDayEnabled = null;
        boolean ViewModelFirstDayEnabledValue = false;
        CalendarDay ViewModelFirstDayCalendarDay = null;
        int ViewModelFirstDayDayOfMonth = 0;
        java.lang.String ViewModelFirstDayWeekday = null;
        java.lang.String ViewModelFirstDayDayOfMonthString = null;
        CalendarDayViewModel ViewModelSecondDay = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSecondDayStatus = null;
        java.lang.Boolean ViewModelSecondDayStatusValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSecondDayEnabled = null;
        boolean ViewModelSecondDayEnabledValue = false;
        CalendarDay ViewModelSecondDayCalendarDay = null;
        int ViewModelSecondDayDayOfMonth = 0;
        java.lang.String ViewModelSecondDayWeekday = null;
        java.lang.String ViewModelSecondDayDayOfMonthString = null;
        CalendarDayViewModel ViewModelThirdDay = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelThirdDayStatus = null;
        java.lang.Boolean ViewModelThirdDayStatusValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelThirdDayEnabled = null;
        boolean ViewModelThirdDayEnabledValue = false;
        CalendarDay ViewModelThirdDayCalendarDay = null;
        int ViewModelThirdDayDayOfMonth = 0;
        java.lang.String ViewModelThirdDayWeekday = null;
        java.lang.String ViewModelThirdDayDayOfMonthString = null;
        CalendarDayViewModel ViewModelFourthDay = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFourthDayStatus = null;
        java.lang.Boolean ViewModelFourthDayStatusValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFourthDayEnabled = null;
        boolean ViewModelFourthDayEnabledValue = false;
        CalendarDay ViewModelFourthDayCalendarDay = null;
        int ViewModelFourthDayDayOfMonth = 0;
        java.lang.String ViewModelFourthDayWeekday = null;
        java.lang.String ViewModelFourthDayDayOfMonthString = null;
        CalendarDayViewModel ViewModelFifthDay = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFifthDayStatus = null;
        java.lang.Boolean ViewModelFifthDayStatusValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFifthDayEnabled = null;
        boolean ViewModelFifthDayEnabledValue = false;
        CalendarDay ViewModelFifthDayCalendarDay = null;
        int ViewModelFifthDayDayOfMonth = 0;
        java.lang.String ViewModelFifthDayWeekday = null;
        java.lang.String ViewModelFifthDayDayOfMonthString = null;
        CalendarDayViewModel ViewModelSixthDay = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSixthDayStatus = null;
        java.lang.Boolean ViewModelSixthDayStatusValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSixthDayEnabled = null;
        boolean ViewModelSixthDayEnabledValue = false;
        CalendarDay ViewModelSixthDayCalendarDay = null;
        int ViewModelSixthDayDayOfMonth = 0;
        java.lang.String ViewModelSixthDayWeekday = null;
        java.lang.String ViewModelSixthDayDayOfMonthString = null;
        CalendarDayViewModel ViewModelSeventhDay = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSeventhDayStatus = null;
        java.lang.Boolean ViewModelSeventhDayStatusValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSeventhDayEnabled = null;
        boolean ViewModelSeventhDayEnabledValue = false;
        CalendarDay ViewModelSeventhDayCalendarDay = null;
        int ViewModelSeventhDayDayOfMonth = 0;
        java.lang.String ViewModelSeventhDayWeekday = null;
        java.lang.String ViewModelSeventhDayDayOfMonthString = null;

        // 0xffff covers every flag the class uses; with no bit set nothing is read, and every view
        // update below is skipped too, since each of their masks lies inside 0xffff.
        if ((dirtyFlags & 0xffffL) != 0) {


            // Fourth day: 0xc00a is 0xc000 (view model or full rebind) plus bits 0x2 and 0x8 of
            // its two LiveData slots, so the day is fetched when either slot fired. The seven day
            // blocks read disjoint data, so their order here does not matter.
            if ((dirtyFlags & 0xc00aL) != 0) {
                    // read viewModel.fourthDay
                    ViewModelFourthDay = (ViewModel != null) ? ViewModel.getFourthDay() : null;


                // Re-reading the LiveData and calling updateLiveDataRegistration moves slot 1's
                // observer to whatever getCompleted now returns; a null LiveData leaves the slot
                // unobserved and the status value null.
                if ((dirtyFlags & 0xc002L) != 0) {

                        // read viewModel.fourthDay.status
                        ViewModelFourthDayStatus = (ViewModelFourthDay != null) ? ViewModelFourthDay.getCompleted() : null;

                        updateLiveDataRegistration(1, ViewModelFourthDayStatus);


                        if (ViewModelFourthDayStatus != null) {
                            // read viewModel.fourthDay.status.getValue()
                            ViewModelFourthDayStatusValue = ViewModelFourthDayStatus.getValue();
                        }
                }
                // The trackable value goes through safeUnbox, so a null LiveData or a null value
                // both give false and disable the day's button and label.
                if ((dirtyFlags & 0xc008L) != 0) {

                        // read viewModel.fourthDay.enabled
                        ViewModelFourthDayEnabled = (ViewModelFourthDay != null) ? ViewModelFourthDay.getTrackable() : null;

                        updateLiveDataRegistration(3, ViewModelFourthDayEnabled);


                        // read safeUnbox(viewModel.fourthDay.enabled.getValue())
                        ViewModelFourthDayEnabledValue = safeUnbox((ViewModelFourthDayEnabled != null) ? ViewModelFourthDayEnabled.getValue() : null);
                }
                // The CalendarDay texts are read only under 0xc000, so a LiveData change never
                // refreshes them; a day's number or weekday changes on screen only after
                // setViewModel or invalidateAll.
                if ((dirtyFlags & 0xc000L) != 0) {


                        if (ViewModelFourthDay != null) {
                            // read viewModel.fourthDay.day
                            ViewModelFourthDayCalendarDay = ViewModelFourthDay.getCalendarDay();
                        }

                        // Example: a CalendarDay whose day of month is 7 yields the button text
                        // "7"; a null CalendarDay leaves the int at 0, which yields "0".
                        if (ViewModelFourthDayCalendarDay != null) {
                            // read viewModel.fourthDay.day.dayOfMonth
                            ViewModelFourthDayDayOfMonth = ViewModelFourthDayCalendarDay.getDayOfMonth();
                            // read viewModel.fourthDay.day.weekdayLabel
                            ViewModelFourthDayWeekday = ViewModelFourthDayCalendarDay.getShortWeekday();
                        }


                        // read String.valueOf(viewModel.fourthDay.day.dayOfMonth)
                        ViewModelFourthDayDayOfMonthString = java.lang.String.valueOf(ViewModelFourthDayDayOfMonth);
                }
            }
            // Sixth day: 0xc0a0 is 0xc000 plus 0x20 (status, slot 5) and 0x80 (trackable, slot 7).
            if ((dirtyFlags & 0xc0a0L) != 0) {
                    // read viewModel.sixthDay
                    ViewModelSixthDay = (ViewModel != null) ? ViewModel.getSixthDay() : null;


                if ((dirtyFlags & 0xc000L) != 0) {


                        if (ViewModelSixthDay != null) {
                            // read viewModel.sixthDay.day
                            ViewModelSixthDayCalendarDay = ViewModelSixthDay.getCalendarDay();
                        }

                        if (ViewModelSixthDayCalendarDay != null) {
                            // read viewModel.sixthDay.day.weekdayLabel
                            ViewModelSixthDayWeekday = ViewModelSixthDayCalendarDay.getShortWeekday();
                            // read viewModel.sixthDay.day.dayOfMonth
                            ViewModelSixthDayDayOfMonth = ViewModelSixthDayCalendarDay.getDayOfMonth();
                        }


                        // read String.valueOf(viewModel.sixthDay.day.dayOfMonth)
                        ViewModelSixthDayDayOfMonthString = java.lang.String.valueOf(ViewModelSixthDayDayOfMonth);
                }
                if ((dirtyFlags & 0xc020L) != 0) {

                        // read viewModel.sixthDay.status
                        ViewModelSixthDayStatus = (ViewModelSixthDay != null) ? ViewModelSixthDay.getCompleted() : null;

                        updateLiveDataRegistration(5, ViewModelSixthDayStatus);


                        if (ViewModelSixthDayStatus != null) {
                            // read viewModel.sixthDay.status.getValue()
                            ViewModelSixthDayStatusValue = ViewModelSixthDayStatus.getValue();
                        }
                }
                if ((dirtyFlags & 0xc080L) != 0) {

                        // read viewModel.sixthDay.enabled
                        ViewModelSixthDayEnabled = (ViewModelSixthDay != null) ? ViewModelSixthDay.getTrackable() : null;

                        updateLiveDataRegistration(7, ViewModelSixthDayEnabled);


                        // read safeUnbox(viewModel.sixthDay.enabled.getValue())
                        ViewModelSixthDayEnabledValue = safeUnbox((ViewModelSixthDayEnabled != null) ? ViewModelSixthDayEnabled.getValue() : null);
                }
            }
            // Second day: 0xd200 is 0xc000 plus 0x200 (status, slot 9) and 0x1000 (trackable, slot
            // 12).
            if ((dirtyFlags & 0xd200L) != 0) {
                    // read viewModel.secondDay
                    ViewModelSecondDay = (ViewModel != null) ? ViewModel.getSecondDay() : null;


                if ((dirtyFlags & 0xc200L) != 0) {

                        // read viewModel.secondDay.status
                        ViewModelSecondDayStatus = (ViewModelSecondDay != null) ? ViewModelSecondDay.getCompleted() : null;

                        updateLiveDataRegistration(9, ViewModelSecondDayStatus);


                        if (ViewModelSecondDayStatus != null) {
                            // read viewModel.secondDay.status.getValue()
                            ViewModelSecondDayStatusValue = ViewModelSecondDayStatus.getValue();
                        }
                }
                if ((dirtyFlags & 0xd000L) != 0) {

                        // read viewModel.secondDay.enabled
                        ViewModelSecondDayEnabled = (ViewModelSecondDay != null) ? ViewModelSecondDay.getTrackable() : null;

                        updateLiveDataRegistration(12, ViewModelSecondDayEnabled);


                        // read safeUnbox(viewModel.secondDay.enabled.getValue())
                        ViewModelSecondDayEnabledValue = safeUnbox((ViewModelSecondDayEnabled != null) ? ViewModelSecondDayEnabled.getValue() : null);
                }
                if ((dirtyFlags & 0xc000L) != 0) {


                        if (ViewModelSecondDay != null) {
                            // read viewModel.secondDay.day
                            ViewModelSecondDayCalendarDay = ViewModelSecondDay.getCalendarDay();
                        }

                        if (ViewModelSecondDayCalendarDay != null) {
                            // read viewModel.secondDay.day.dayOfMonth
                            ViewModelSecondDayDayOfMonth = ViewModelSecondDayCalendarDay.getDayOfMonth();
                            // read viewModel.secondDay.day.weekdayLabel
                            ViewModelSecondDayWeekday = ViewModelSecondDayCalendarDay.getShortWeekday();
                        }


                        // read String.valueOf(viewModel.secondDay.day.dayOfMonth)
                        ViewModelSecondDayDayOfMonthString = java.lang.String.valueOf(ViewModelSecondDayDayOfMonth);
                }
            }
            // Third day: 0xc014 is 0xc000 plus 0x4 (trackable, slot 2) and 0x10 (status, slot 4).
            if ((dirtyFlags & 0xc014L) != 0) {
                    // read viewModel.thirdDay
                    ViewModelThirdDay = (ViewModel != null) ? ViewModel.getThirdDay() : null;


                if ((dirtyFlags & 0xc004L) != 0) {

                        // read viewModel.thirdDay.enabled
                        ViewModelThirdDayEnabled = (ViewModelThirdDay != null) ? ViewModelThirdDay.getTrackable() : null;

                        updateLiveDataRegistration(2, ViewModelThirdDayEnabled);


                        // read safeUnbox(viewModel.thirdDay.enabled.getValue())
                        ViewModelThirdDayEnabledValue = safeUnbox((ViewModelThirdDayEnabled != null) ? ViewModelThirdDayEnabled.getValue() : null);
                }
                if ((dirtyFlags & 0xc010L) != 0) {

                        // read viewModel.thirdDay.status
                        ViewModelThirdDayStatus = (ViewModelThirdDay != null) ? ViewModelThirdDay.getCompleted() : null;

                        updateLiveDataRegistration(4, ViewModelThirdDayStatus);


                        if (ViewModelThirdDayStatus != null) {
                            // read viewModel.thirdDay.status.getValue()
                            ViewModelThirdDayStatusValue = ViewModelThirdDayStatus.getValue();
                        }
                }
                if ((dirtyFlags & 0xc000L) != 0) {


                        if (ViewModelThirdDay != null) {
                            // read viewModel.thirdDay.day
                            ViewModelThirdDayCalendarDay = ViewModelThirdDay.getCalendarDay();
                        }

                        if (ViewModelThirdDayCalendarDay != null) {
                            // read viewModel.thirdDay.day.weekdayLabel
                            ViewModelThirdDayWeekday = ViewModelThirdDayCalendarDay.getShortWeekday();
                            // read viewModel.thirdDay.day.dayOfMonth
                            ViewModelThirdDayDayOfMonth = ViewModelThirdDayCalendarDay.getDayOfMonth();
                        }


                        // read String.valueOf(viewModel.thirdDay.day.dayOfMonth)
                        ViewModelThirdDayDayOfMonthString = java.lang.String.valueOf(ViewModelThirdDayDayOfMonth);
                }
            }
            // Fifth day: 0xc440 is 0xc000 plus 0x40 (trackable, slot 6) and 0x400 (status, slot
            // 10).
            if ((dirtyFlags & 0xc440L) != 0) {
                    // read viewModel.fifthDay
                    ViewModelFifthDay = (ViewModel != null) ? ViewModel.getFifthDay() : null;


                if ((dirtyFlags & 0xc000L) != 0) {


                        if (ViewModelFifthDay != null) {
                            // read viewModel.fifthDay.day
                            ViewModelFifthDayCalendarDay = ViewModelFifthDay.getCalendarDay();
                        }

                        if (ViewModelFifthDayCalendarDay != null) {
                            // read viewModel.fifthDay.day.dayOfMonth
                            ViewModelFifthDayDayOfMonth = ViewModelFifthDayCalendarDay.getDayOfMonth();
                            // read viewModel.fifthDay.day.weekdayLabel
                            ViewModelFifthDayWeekday = ViewModelFifthDayCalendarDay.getShortWeekday();
                        }


                        // read String.valueOf(viewModel.fifthDay.day.dayOfMonth)
                        ViewModelFifthDayDayOfMonthString = java.lang.String.valueOf(ViewModelFifthDayDayOfMonth);
                }
                if ((dirtyFlags & 0xc040L) != 0) {

                        // read viewModel.fifthDay.enabled
                        ViewModelFifthDayEnabled = (ViewModelFifthDay != null) ? ViewModelFifthDay.getTrackable() : null;

                        updateLiveDataRegistration(6, ViewModelFifthDayEnabled);


                        // read safeUnbox(viewModel.fifthDay.enabled.getValue())
                        ViewModelFifthDayEnabledValue = safeUnbox((ViewModelFifthDayEnabled != null) ? ViewModelFifthDayEnabled.getValue() : null);
                }
                if ((dirtyFlags & 0xc400L) != 0) {

                        // read viewModel.fifthDay.status
                        ViewModelFifthDayStatus = (ViewModelFifthDay != null) ? ViewModelFifthDay.getCompleted() : null;

                        updateLiveDataRegistration(10, ViewModelFifthDayStatus);


                        if (ViewModelFifthDayStatus != null) {
                            // read viewModel.fifthDay.status.getValue()
                            ViewModelFifthDayStatusValue = ViewModelFifthDayStatus.getValue();
                        }
                }
            }
            // Seventh day: 0xe800 is 0xc000 plus 0x800 (trackable, slot 11) and 0x2000 (status,
            // slot 13).
            if ((dirtyFlags & 0xe800L) != 0) {
                    // read viewModel.seventhDay
                    ViewModelSeventhDay = (ViewModel != null) ? ViewModel.getSeventhDay() : null;


                if ((dirtyFlags & 0xc800L) != 0) {

                        // read viewModel.seventhDay.enabled
                        ViewModelSeventhDayEnabled = (ViewModelSeventhDay != null) ? ViewModelSeventhDay.getTrackable() : null;

                        updateLiveDataRegistration(11, ViewModelSeventhDayEnabled);


                        // read safeUnbox(viewModel.seventhDay.enabled.getValue())
                        ViewModelSeventhDayEnabledValue = safeUnbox((ViewModelSeventhDayEnabled != null) ? ViewModelSeventhDayEnabled.getValue() : null);
                }
                if ((dirtyFlags & 0xc000L) != 0) {


                        if (ViewModelSeventhDay != null) {
                            // read viewModel.seventhDay.day
                            ViewModelSeventhDayCalendarDay = ViewModelSeventhDay.getCalendarDay();
                        }

                        if (ViewModelSeventhDayCalendarDay != null) {
                            // read viewModel.seventhDay.day.dayOfMonth
                            ViewModelSeventhDayDayOfMonth = ViewModelSeventhDayCalendarDay.getDayOfMonth();
                            // read viewModel.seventhDay.day.weekdayLabel
                            ViewModelSeventhDayWeekday = ViewModelSeventhDayCalendarDay.getShortWeekday();
                        }


                        // read String.valueOf(viewModel.seventhDay.day.dayOfMonth)
                        ViewModelSeventhDayDayOfMonthString = java.lang.String.valueOf(ViewModelSeventhDayDayOfMonth);
                }
                if ((dirtyFlags & 0xe000L) != 0) {

                        // read viewModel.seventhDay.status
                        ViewModelSeventhDayStatus = (ViewModelSeventhDay != null) ? ViewModelSeventhDay.getCompleted() : null;

                        updateLiveDataRegistration(13, ViewModelSeventhDayStatus);


                        if (ViewModelSeventhDayStatus != null) {
                            // read viewModel.seventhDay.status.getValue()
                            ViewModelSeventhDayStatusValue = ViewModelSeventhDayStatus.getValue();
                        }
                }
            }
            // First day: 0xc101 is 0xc000 plus 0x1 (status, slot 0) and 0x100 (trackable, slot 8).
            // Example: a firstDay getCompleted change sets only 0x1, which matches here and at
            // 0xc001 but not at 0xc100 or 0xc000, so only that LiveData is reloaded and only
            // dayIcon1 is updated below.
            if ((dirtyFlags & 0xc101L) != 0) {
                    // read viewModel.firstDay
                    ViewModelFirstDay = (ViewModel != null) ? ViewModel.getFirstDay() : null;


                if ((dirtyFlags & 0xc001L) != 0) {

                        // read viewModel.firstDay.status
                        ViewModelFirstDayStatus = (ViewModelFirstDay != null) ? ViewModelFirstDay.getCompleted() : null;

                        updateLiveDataRegistration(0, ViewModelFirstDayStatus);


                        // The status stays a boxed Boolean, so a null value is passed on unchanged
                        // to setVisibleIfTrue.
                        if (ViewModelFirstDayStatus != null) {
                            // read viewModel.firstDay.status.getValue()
                            ViewModelFirstDayStatusValue = ViewModelFirstDayStatus.getValue();
                        }
                }
                if ((dirtyFlags & 0xc100L) != 0) {

                        // read viewModel.firstDay.enabled
                        ViewModelFirstDayEnabled = (ViewModelFirstDay != null) ? ViewModelFirstDay.getTrackable() : null;

                        updateLiveDataRegistration(8, ViewModelFirstDayEnabled);


                        // read safeUnbox(viewModel.firstDay.enabled.getValue())
                        ViewModelFirstDayEnabledValue = safeUnbox((ViewModelFirstDayEnabled != null) ? ViewModelFirstDayEnabled.getValue() : null);
                }
                if ((dirtyFlags & 0xc000L) != 0) {


                        if (ViewModelFirstDay != null) {
                            // read viewModel.firstDay.day
                            ViewModelFirstDayCalendarDay = ViewModelFirstDay.getCalendarDay();
                        }

                        if (ViewModelFirstDayCalendarDay != null) {
                            // read viewModel.firstDay.day.weekdayLabel
                            ViewModelFirstDayWeekday = ViewModelFirstDayCalendarDay.getShortWeekday();
                            // read viewModel.firstDay.day.dayOfMonth
                            ViewModelFirstDayDayOfMonth = ViewModelFirstDayCalendarDay.getDayOfMonth();
                        }


                        // read String.valueOf(viewModel.firstDay.day.dayOfMonth)
                        ViewModelFirstDayDayOfMonthString = java.lang.String.valueOf(ViewModelFirstDayDayOfMonth);
                }
            }
        }
        // A day's button and label always get the same enabled state, both taken from its
        // trackable value.
        if ((dirtyFlags & 0xc100L) != 0) {

            this.dayButton1.setEnabled(ViewModelFirstDayEnabledValue);
            this.dayLabel1.setEnabled(ViewModelFirstDayEnabledValue);
        }
        // All fourteen texts are set together, only when the view model changed or everything was
        // invalidated; dayButtonN gets the day-of-month string and dayLabelN the short weekday.
        if ((dirtyFlags & 0xc000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayButton1, ViewModelFirstDayDayOfMonthString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayButton2, ViewModelSecondDayDayOfMonthString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayButton3, ViewModelThirdDayDayOfMonthString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayButton4, ViewModelFourthDayDayOfMonthString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayButton5, ViewModelFifthDayDayOfMonthString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayButton6, ViewModelSixthDayDayOfMonthString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayButton7, ViewModelSeventhDayDayOfMonthString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayLabel1, ViewModelFirstDayWeekday);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayLabel2, ViewModelSecondDayWeekday);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayLabel3, ViewModelThirdDayWeekday);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayLabel4, ViewModelFourthDayWeekday);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayLabel5, ViewModelFifthDayWeekday);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayLabel6, ViewModelSixthDayWeekday);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayLabel7, ViewModelSeventhDayWeekday);
        }
        // 0xd000 is the second day's trackable bit 0x1000 plus 0xc000. Each update mask repeats
        // the one used above to read its value, so a view is never set from a default that was not
        // reloaded in this pass.
        if ((dirtyFlags & 0xd000L) != 0) {

            this.dayButton2.setEnabled(ViewModelSecondDayEnabledValue);
            this.dayLabel2.setEnabled(ViewModelSecondDayEnabledValue);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            this.dayButton3.setEnabled(ViewModelThirdDayEnabledValue);
            this.dayLabel3.setEnabled(ViewModelThirdDayEnabledValue);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            this.dayButton4.setEnabled(ViewModelFourthDayEnabledValue);
            this.dayLabel4.setEnabled(ViewModelFourthDayEnabledValue);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            this.dayButton5.setEnabled(ViewModelFifthDayEnabledValue);
            this.dayLabel5.setEnabled(ViewModelFifthDayEnabledValue);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            this.dayButton6.setEnabled(ViewModelSixthDayEnabledValue);
            this.dayLabel6.setEnabled(ViewModelSixthDayEnabledValue);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            this.dayButton7.setEnabled(ViewModelSeventhDayEnabledValue);
            this.dayLabel7.setEnabled(ViewModelSeventhDayEnabledValue);
        }
        // Icon visibility is left to ViewUtils.setVisibleIfTrue with the day's completed value,
        // which is null when the day or its LiveData is absent.
        if ((dirtyFlags & 0xc001L) != 0) {

            ViewUtils.setVisibleIfTrue(this.dayIcon1, ViewModelFirstDayStatusValue);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            ViewUtils.setVisibleIfTrue(this.dayIcon2, ViewModelSecondDayStatusValue);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            ViewUtils.setVisibleIfTrue(this.dayIcon3, ViewModelThirdDayStatusValue);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            ViewUtils.setVisibleIfTrue(this.dayIcon4, ViewModelFourthDayStatusValue);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            ViewUtils.setVisibleIfTrue(this.dayIcon5, ViewModelFifthDayStatusValue);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            ViewUtils.setVisibleIfTrue(this.dayIcon6, ViewModelSixthDayStatusValue);
        }
        // 0xe000 is the seventh day's status bit 0x2000 plus 0xc000.
        if ((dirtyFlags & 0xe000L) != 0) {

            ViewUtils.setVisibleIfTrue(this.dayIcon7, ViewModelSeventhDayStatusValue);
        }
    }
}
