/*
 * Shows a date, time or date-and-time value bound to a view-model field and lets the user pick it
 * from a platform dialog. During initialization, the field builds three dialogs once and chooses a
 * display format; touching the text opens the dialog for the control's mode. Each confirmed choice
 * goes through setDateValue, which updates the text, writes an ISO string into the model and moves
 * the shared calendar. onUpdate reads the model back through the same path, so the calendar always
 * holds the last shown value and seeds the next picker.
 */
package com.prilavik.one.views;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.briribex.one.engine.controls.layout.DateTimeControl;
import com.briribex.one.engine.microapps.MicroAppHost;
import com.briribex.one.engine.microapps.appdata.BindingResolver;
import com.briribex.one.engine.microapps.appdata.ViewModelFields;
import com.briribex.one.logging.CrashLogger;
import com.briribex.one.metrics.Metrics;
import com.briribex.one.profile.models.R;
import com.briribex.one.utils.DateFormatUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@SuppressLint("ViewConstructor")
public class DateTimeField extends AppFieldLayout<DateTimeControl> implements FieldView
{
    /**
     * Read-only text that displays the formatted value and acts as the touch target for opening a
     * picker.
     */
    private TextView dateText;
    /**
     * Label text; assigned only when the engine version is below 6 and null otherwise, so every
     * use must repeat that version check.
     */
    private TextView summaryText;
    
    /**
     * Format taken from the part of the binding after '|', or null when the binding carries none.
     */
    private String dateFormat;
    private String bindingKey;
    /**
     * Last value shown; it is the starting point of every picker that is opened.
     */
    private Calendar calendar;
    
    /**
     * Static, so the picker bounds are computed once per process by the first field that
     * initializes and then shared by all later fields.
     */
    private static Date minDate;
    private static Date maxDate;
    
    /**
     * Create new field
     * @param context Context
     * @param oneControl Control
     */
    public DateTimeField(Context context, MicroAppHost microApp, DateTimeControl oneControl, 
                         ViewModelFields viewModel, Metrics.MetricsId metricsId)
    {
        super(context, microApp, oneControl, viewModel, metricsId);
    }

    @Override
    protected void onInitialize()
    {
        //Inflate XML layout
        inflate(getContext(), R.layout.field_datetime, this);
        
        //Get references to UI elements
        dateText = findViewById(R.id.date_text);
        dateText.setHint(getContext().getString(R.string.TouchToChose));
        // With no input type the text cannot be typed into, so the value comes only from the
        // pickers.
        dateText.setInputType(InputType.TYPE_NULL);
        
        // Older engines show a separate summary label; newer ones instead align the value text
        // according to the control.
        if (getCloudApplication().getEngineVersion() < 6) 
        {
            summaryText = findViewById(R.id.summary_text);
            summaryText.setVisibility(View.VISIBLE);
        }
        else
            dateText.setGravity(getOneControl().getAlignment().getGravity());

        //Get binding key and date format if specified
        bindingKey = getOneControl().getValue();

        String dateFormatStr = null;
        if (bindingKey != null && bindingKey.contains("|"))
        {
            dateFormatStr = bindingKey;
            // Example: a binding "{Start|yyyy-MM-dd}" becomes "yyyy-MM-dd}" after the '|' and then
            // "yyyy-MM-dd" once '}' is removed; bindingKey itself keeps the full text.
            dateFormatStr = dateFormatStr.substring(dateFormatStr.indexOf('|') + 1).replace("}", "");
        }
        dateFormat = dateFormatStr;

        //Date/time dialog
        calendar = GregorianCalendar.getInstance();

        // The dialogs start at the current time, but onFieldTouch resets them from the calendar
        // before each show.
        DatePickerDialog dateDialog = new DatePickerDialog(this.getContext(),
                (view, year, month, dayOfMonth) -> onDateSet(view, year, month, dayOfMonth),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));

        TimePickerDialog timeDialog = new TimePickerDialog(this.getContext(),
                (view, hour, minute) -> onTimeSet(view, hour, minute),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(getContext()));

        //Build date/time dialog
        Dialog dateTimeDialog = new Dialog(getContext());
        dateTimeDialog.setTitle(getContext().getString(R.string.SetDateTime));
        // The combined mode uses a custom layout with both pickers and its own OK button, because
        // neither platform dialog covers date and time together.
        dateTimeDialog.setContentView(R.layout.dialog_datetime);
        DatePicker datePicker = dateTimeDialog.findViewById(R.id.dateTimeDatePicker);
        TimePicker timePicker = dateTimeDialog.findViewById(R.id.dateTimeTimePicker);    
        timePicker.setIs24HourView(DateFormat.is24HourFormat(getContext()));
        // Hides the calendar grid so the date picker shows only its spinners next to the time
        // picker.
        datePicker.setCalendarViewShown(false);

        // The bounds are parsed with this field's dateFormat, so the first field's format decides
        // the cached values.
        if(maxDate == null || minDate == null) 
        {
            maxDate = DateFormatUtil.parseDate("9999-12-31T23:59:59", dateFormat);
            minDate = DateFormatUtil.parseDate("0001-01-01T00:00:00", dateFormat);
        }

        // If either parse gives null, the date picker keeps its default range.
        if(maxDate != null && minDate != null) 
        {
            datePicker.setMinDate(minDate.getTime());
            datePicker.setMaxDate(maxDate.getTime());
        }
        Button dateTimeButton = dateTimeDialog.findViewById(R.id.dateTimeOkButton);
        // Only the OK button commits a value; closing the dialog any other way leaves the field
        // unchanged.
        dateTimeButton.setOnClickListener(v -> onDateTimeConfirmed(datePicker, timePicker, dateTimeDialog, v));

        //Text field is touched
        dateText.setOnTouchListener((v, event) -> onFieldTouch(dateDialog,
                timeDialog,
                datePicker,
                timePicker,
                dateTimeDialog,
                v,
                event));
    }    
    
    /**
     * Text field is touched
     * @return True
     */
    private boolean onFieldTouch(DatePickerDialog dateDialog, 
                                 TimePickerDialog timeDialog, 
                                 DatePicker datePicker,
                                 TimePicker timePicker,
                                 Dialog dateTimeDialog,
                                 View v, 
                                 MotionEvent event)
    {
        // Masking with 0xFF keeps only the action code, so the dialog opens once when the finger
        // lifts and not for the down or move events.
        if ((event.getAction() & 0xFF) == MotionEvent.ACTION_UP)
        {
            switch (getOneControl().getMode())
            {
                case Date:
                    // Calendar and DatePicker both number months from 0, so the values are passed
                    // on without conversion.
                    dateDialog.updateDate(calendar.get(Calendar.YEAR), 
                            calendar.get(Calendar.MONTH), 
                            calendar.get(Calendar.DATE));

                    dateDialog.show();
                    break;
                case Time:
                    timeDialog.updateTime(calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE));

                    timeDialog.show();
                    break;
                case DateTime:
                    datePicker.updateDate(calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));

                    // Separate hour and minute setters are used because the combined dialog hosts
                    // a plain TimePicker, not a TimePickerDialog.
                    timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
                    timePicker.setMinute(calendar.get(Calendar.MINUTE));

                    dateTimeDialog.show();
                    break;
            }
        }            

        //Pass event on to the touched view
        v.onTouchEvent(event);
        // The text view first handles the event itself; returning true then stops the touch from
        // reaching any other listener.
        return true;
    }

    /**
     * Date is set in picker
     * @param view Date picker
     * @param year Year
     * @param monthOfYear Month
     * @param dayOfMonth Day
     */
    private void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
    {
        try
        {
            // The chosen day keeps the current time of day, because toDate changes only the date
            // fields.
            setDateValue(toDate(year, monthOfYear, dayOfMonth));
        }
        catch (Exception ex)
        {
            // A failure is logged and not rethrown, so the displayed value and the calendar stay
            // as they were.
            CrashLogger.logException(ex.getMessage(), ex);
        }
    }

    /**
     * Time is set in picker
     * @param view Time picker
     * @param hourOfDay Hour
     * @param minute Minutes
     */
    private void onTimeSet(TimePicker view, int hourOfDay, int minute)
    {
        try
        {
            setDateValue(toTime(hourOfDay, minute));
        }
        catch (Exception ex)
        {
            CrashLogger.logException(ex.getMessage(), ex);
        }
    }

    private void onDateTimeConfirmed(DatePicker datePicker, TimePicker timePicker, Dialog dialog, View v)
    {
        try
        {
            int month = datePicker.getMonth();
            int day = datePicker.getDayOfMonth();
            int year = datePicker.getYear();

            int hour = timePicker.getHour();
            int minute = timePicker.getMinute();

            // The picker month is already zero-based, which matches what Calendar.set expects.
            setDateValue(toDateTime(year, month, day, hour, minute));
        }
        catch (Exception ex)
        {
            CrashLogger.logException(ex.getMessage(), ex);
        }

        // The dialog closes even when setting the value fails.
        dialog.dismiss();
    }

    /**
     * Convert year, month, day to date value
     * @param year Year
     * @param monthOfYear Month
     * @param dayOfMonth Day
     * @return Date
     */
    private Date toDate(int year, int monthOfYear, int dayOfMonth)
    {
        Calendar cal = GregorianCalendar.getInstance();
        // Only year, month and day change; the hour, minute, second and millisecond of "now"
        // remain.
        cal.set(year, monthOfYear, dayOfMonth);
        return cal.getTime();
    }

    /**
     * Create a Date object with the specified hour and minutes on the local date of time 0 (epoch)
     * @param hour Hour
     * @param minutes Minutes
     * @return Date with [hour]:[minutes]
     */
    private Date toTime(int hour, int minutes)
    {
        final Calendar cal = GregorianCalendar.getInstance();
        // The date part is the local date of instant 0 in the default time zone, so it can be 31
        // Dec 1969 in zones west of UTC.
        cal.setTimeInMillis(0);

        return applyTime(hour, minutes, cal);
    }

    /**
     * Create a Date object with specified date and time
     * @param year Year
     * @param monthOfYear Month
     * @param dayOfMonth Day
     * @param hour Hour
     * @param minutes Minutes
     * @return Date
     */
    private Date toDateTime(int year, int monthOfYear, int dayOfMonth, int hour, int minutes)
    {
        Calendar cal = GregorianCalendar.getInstance();
        cal.set(year, monthOfYear, dayOfMonth);

        return applyTime(hour, minutes, cal);
    }

    /**
     * Add specified hour and minutes to the given calendar object
     * @param hour Hour
     * @param minute Minute
     * @param cal Calendar object
     * @return Updated date/time
     */
    private Date applyTime(int hour, int minute, Calendar cal)
    {
        // Zeroing seconds and milliseconds makes equal picker choices give equal Date values.
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTime();
    }

    /**
     * Set date in UI and model
     * @param date Date
     */
    private void setDateValue(Date date)
    {
        // Display text uses the binding format or a default for the mode, but the model always
        // receives the ISO form.
        String format = dateFormat;

        //If format is not set from binding expression use the default
        //format matching the mode
        if (format == null && getOneControl().getMode() != null)
        {
            // When the mode is null and no format was given, format stays null when it is passed
            // to the formatter.
            switch (getOneControl().getMode())
            {
                case Date:
                    format = "d";
                    break;
                case DateTime:
                    format = "g";
                    break;
                case Time:
                    format = "t";
                    break;
            }
        }

        //Set text in UI
        dateText.setText(DateFormatUtil.formatDate(getContext(), date, format));

        //Set value in model
        if (bindingKey != null)
            BindingResolver.setFieldValue(getViewModel(), bindingKey, DateFormatUtil.getIsoFormat().format(date));

        //Set calendar to value
        calendar.setTime(date);
    }
    
    @Override
    protected void onUpdate()
    {
        kotlin.jvm.functions.Function0<kotlin.Unit> callback = getCompletionCallback();

        //Copy summary
        if (getCloudApplication().getEngineVersion() < 6)
            summaryText.setText(BindingResolver.resolveBindings(getViewModel(), getContext(), getOneControl().getLabel()));

        //Set date
        String dateStr = "";

        // Without a binding the value stays empty, so the text is cleared.
        if (bindingKey != null)
            dateStr = (String) BindingResolver.getFieldValue(getViewModel(), bindingKey);

        // On an empty model value only the text is cleared; the calendar keeps its earlier value
        // for the next picker.
        if (DateFormatUtil.isNotEmpty(dateStr))
        {
            // The stored value is parsed with the binding format, which is null when the binding
            // has no '|'.
            Date date = DateFormatUtil.parseDate(dateStr, dateFormat);
            setDateValue(date);
        }
        else
            dateText.setText("");

        //Set state
        setEnabled(isEnabledForUser());

        // The callback is taken before the update begins and is invoked only after the text and
        // the enabled state are set.
        invokeCallback(callback);
    }

    @Override
    public void updateContentDescription() 
    {
        //Set accessibility string
        setContentDescription(BindingResolver.resolveBindings(getViewModel(), getContext(), getOneControl().getAccessibilityText()));
    }

    @Override
    public void setAccessibilityImportance(int mode)
    {
        dateText.setImportantForAccessibility(mode);

        // Same version check as in onInitialize, since summaryText exists only under it.
        if (getCloudApplication().getEngineVersion() < 6)
            summaryText.setImportantForAccessibility(mode);
    }
}
