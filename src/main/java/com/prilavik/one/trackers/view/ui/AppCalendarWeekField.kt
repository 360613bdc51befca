/*
 * Shows a horizontally scrolling strip of calendar weeks for a CalendarControl and writes the
 * chosen day back to the view model. onInitialize inflates the layout and wires the RecyclerView,
 * CalendarAdapter and TrackerSnapHelper, and it must run before any other member touches the
 * lateinit views. onUpdate resolves bindings for the highlighted days, the sliding window and the
 * valid range, then rebuilds the weeks. Highlighted days are kept in the highlightedDays set as
 * unpadded "year-month-day" keys so that each built day can be marked completed. When the adapter
 * reports a date, onDateChanged stores it in the selectedDay field and launches selectAction.
 */
package com.prilavik.one.trackers.view.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.activities.view.calendar.CalendarAdapter
import com.briribex.one.activities.view.tracker.SnapPositionListener
import com.briribex.one.activities.view.tracker.TrackerSnapHelper
import com.briribex.one.activities.viewmodels.DateSelectionListener
import com.briribex.one.activities.viewmodels.WeekViewModels
import com.briribex.one.engine.controls.layout.CalendarControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.metrics.Metrics
import com.prilavik.one.R
import com.prilavik.one.actions.ActionExecutor
import com.prilavik.one.views.AppFieldLayout
import kotlinx.coroutines.launch
import org.json.JSONArray
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Passes itself to CalendarAdapter as the DateSelectionListener, so date and month-text changes
 * come back through onDateChanged and onTextChanged.
 */
@SuppressLint("ViewConstructor")
class AppCalendarWeekField(context: Context, list: CalendarControl, cloudApplication: MicroAppHost, viewModel: ViewModelFields?,  metricsId: Metrics.MetricsId, actionsContext: ActionExecutor)
    : AppFieldLayout<CalendarControl>(context, cloudApplication, list, viewModel, metricsId), DateSelectionListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CalendarAdapter
    private lateinit var helper: TrackerSnapHelper
    private lateinit var monthView: TextView
    private val actionExecutor = actionsContext
    /**
     * Keys have no zero padding, which lets normalizeDate output be matched against the integers
     * that isHighlightedDate formats.
     */
    private val highlightedDays = mutableSetOf<String>()

    /**
     * Intentionally empty, since no index handling is done here.
     */
    override fun onIndexChanged(index: Int) {}

    override fun onUpdate() {
        // The callback is captured before any work and only invoked after the weeks have been
        // reloaded.
        val callback = completionCallback
        val slidingWindow = oneControl.slidingWindow
        val validRange = oneControl.validRange
        // A null or blank binding result falls back to "[]", so JSONArray gets an empty array and
        // no days are highlighted.
        val highlightedDaysArray = JSONArray(BindingResolver.resolveBindings(viewModel, context, oneControl.highlightedDays).takeIf { !it.isNullOrBlank() } ?: "[]")

        // The month label is only ever hidden here and is never set back to visible.
        if (!oneControl.isShowMonth) {
            monthView.visibility = View.GONE
        }

        loadHighlightedDays(highlightedDaysArray)

        // With no valid range, start and end both stay at the current moment.
        var startDate = GregorianCalendar.getInstance().time
        var endDate = startDate
        var daysBefore = 0
        val daysBeforeString = BindingResolver.resolveBindings(viewModel, context, slidingWindow.getString("DaysBefore"))
        // Only an all-digit string is parsed, so a value such as "-3" leaves daysBefore at 0.
        if (!daysBeforeString.isNullOrBlank() && TextUtils.isDigitsOnly(daysBeforeString)) {
            daysBefore = Integer.parseInt(daysBeforeString)
        }

        // Locale.US keeps the yyyy-MM-dd parsing independent of the device locale.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val startDateString = BindingResolver.resolveBindings(viewModel, context, validRange.getString("StartDate"))
        if (!startDateString.isNullOrBlank()) {
            startDate = format.parse(startDateString)
        }
        val endDateString = BindingResolver.resolveBindings(viewModel, context, validRange.getString("EndDate"))
        if (!endDateString.isNullOrBlank()) {
            endDate = format.parse(endDateString)
        }

        loadWeeks(startDate, endDate, daysBefore)
        invokeCallback(callback)
    }

    private fun loadHighlightedDays(highlightedDaysArray: JSONArray) {
        // The set is cleared first, so each update fully replaces the previous highlights rather
        // than adding to them.
        highlightedDays.clear()

        for (index in 0 until highlightedDaysArray.length()) {
            // Keeps only the part before 'T', so a timestamp entry such as "yyyy-03-05T08:00"
            // reduces to its date part.
            val highlightedDay = highlightedDaysArray[index].toString().split('T')[0]
            highlightedDays.add(normalizeDate(highlightedDay))
        }
    }

    /**
     * A month of "-03" becomes "-3" and a day of "-05" becomes "-5", while "-10" is left unchanged
     * because it has no "-0".
     */
    private fun normalizeDate(date: String): String {
        // Drops the leading zero of single-digit month and day values
        return date.replace("-0", "-")
    }

    private fun isHighlightedDate(year: Int, month: Int, day: Int): Boolean {
        return highlightedDays.contains("$year-$month-$day")
    }

    private fun attachScrollListener() {
        recyclerView.addOnScrollListener(SnapPositionListener(helper) {
            adapter.selectPosition(it)
        })
    }

    private fun loadWeeks(startDate: Date, endDate: Date, daysBefore: Int) {
        val past = GregorianCalendar.getInstance()
        // The past reference date is today minus daysBefore, so a value of 7 gives seven days ago.
        past.add(Calendar.DAY_OF_YEAR, -daysBefore)

        // The lambda runs for each built day and marks it completed when its year, month and day
        // form a key in highlightedDays.
        val weeks = WeekViewModels.buildWeeks(startDate, endDate, past.time) {
            it.setCompleted(isHighlightedDate(it.calendarDay.year, it.calendarDay.month, it.calendarDay.dayOfMonth))
        }
        adapter.updateDays(weeks)
        // The scroll is done after updateDays, so selectedPosition refers to the new list.
        recyclerView.scrollToPosition(adapter.selectedPosition)
    }

    override fun updateContentDescription() {
        recyclerView.contentDescription = BindingResolver.resolveBindings(viewModel, context, oneControl.accessibilityText)
    }

    override fun setAccessibilityImportance(importance: Int) {
        recyclerView.importantForAccessibility = importance
    }

    override fun onDateChanged(date: Date?) {
        // Nothing happens unless a selectedDay binding exists, and the action only launches after
        // the field has been written, so it sees the new date.
        oneControl.selectedDay?.let {
            BindingResolver.setFieldValue(viewModel, it, date)
            oneControl.selectAction?.let { launch { actionExecutor.executeAction(it, viewModel) } }
        }
    }

    override fun onTextChanged(text: String?) {
        monthView.text = text
    }

    override fun onInitialize() {
        // The views are looked up after inflation, and the helper is attached before
        // attachScrollListener, which passes that same helper to SnapPositionListener.
        inflate(context, R.layout.layout_calendar_view, this)
        orientation = LinearLayout.VERTICAL
        recyclerView = findViewById(R.id.calendar_week_list)
        monthView = findViewById(R.id.month_label)
        adapter = CalendarAdapter(context as AppCompatActivity, this)
        recyclerView.adapter = adapter
        helper = TrackerSnapHelper()
        helper.attachToRecyclerView(recyclerView)
        attachScrollListener()
    }
}
