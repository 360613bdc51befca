/*
 * Builds the week-aligned strip of days shown for tracking, from the Monday of the start date's
 * week through the Sunday that ends the current week. buildDays walks a calendar cursor one day at
 * a time. It marks a day trackable only when the day lies between the tracking start and the end
 * date, is not after today, and falls inside the allowed weekday range, and only while the end
 * date is still recent enough to log. Each CalendarDay formats its own labels in the device's
 * default locale.
 */
package com.briribex.one.activities.models

import android.annotation.SuppressLint
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * One cell of the strip; month is 1-based, and isTrackable is fixed when buildDays creates the
 * cell.
 */
data class CalendarDay(
    val date: Date,
    var dayOfMonth: Int,
    var isTrackable: Boolean,
    var month: Int,
    var year: Int
) {
    @Suppress("unused")
    val accessibilityLabel: String
        get() = createAccessibilityFormatter()
            .format(date)
            .capitalize()

    @Suppress("unused")
    val monthName: String
        get() = createMonthNameFormatter()
            .format(date)
            .capitalize()

    /**
     * Keeps only the first character of the abbreviated weekday name, giving a single letter per
     * column.
     */
    val shortWeekday: String
        get() = createShortWeekdayFormatter()
            .format(date)
            .capitalize()
            .first()
            .toString()

    companion object {
        @SuppressLint("SimpleDateFormat")
        private fun createAccessibilityFormatter(): SimpleDateFormat {
            return SimpleDateFormat("EEEE MMMM dd")
        }

        @SuppressLint("SimpleDateFormat")
        private fun createMonthNameFormatter(): SimpleDateFormat {
            return SimpleDateFormat("MMMM")
        }

        @SuppressLint("SimpleDateFormat")
        private fun createShortWeekdayFormatter(): SimpleDateFormat {
            return SimpleDateFormat("E")
        }

        // Resets a calendar to midnight so that day comparisons ignore the time of day.
        private fun clearTime(calendar: Calendar) {
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
        }

        @Suppress("LocalVariableName")
        fun buildDays(
            startDate: Date,
            endDate: Date?,
            trackingStartDate: Date? = null,
            firstTrackableWeekdayAllowed: Int = 0,
            lastTrackableWeekdayAllowed: Int = 6,
            maxPastDaysAllowed: Int = 3
        ): List<CalendarDay> {
            var _startDate = startDate
            val firstDateOfMonth = GregorianCalendar.getInstance().apply {
                time = startDate
                clearTime(this)
            }
            val today = GregorianCalendar.getInstance().time
            // With the default of 3 past days, an end date more than three days before this moment
            // disables logging for every day in the strip.
            val tooLateForLogging: Boolean = endDate
                ?.let { endDate ->
                    val earliestLoggableDate =
                        GregorianCalendar.getInstance().apply {
                            time = today
                            add(Calendar.DAY_OF_YEAR, -maxPastDaysAllowed)
                        }.time

                    endDate < earliestLoggableDate
                } ?: false

            // A later tracking start only narrows which days are trackable; the strip still begins
            // at the week of startDate.
            if (trackingStartDate != null && trackingStartDate >= startDate) {
                _startDate = trackingStartDate
            }

            val earliestStartDate: Calendar =
                GregorianCalendar.getInstance().apply {
                    time = _startDate
                    clearTime(this)
                }
            // Cursor for the loop, set to the Monday of startDate's week at midnight.
            // Calendar.equals also compares settings such as firstDayOfWeek, so this calendar and
            // the end calendar both use Monday, which lets the loop's equality check match.
            val lastDate =
                GregorianCalendar.getInstance().apply {
                    firstDayOfWeek = Calendar.MONDAY
                    time = firstDateOfMonth.time
                    set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                }
            // Inclusive end of the strip: the Sunday at or after today, at midnight.
            val lastDateOfMonth = GregorianCalendar.getInstance().apply {
                firstDayOfWeek = Calendar.MONDAY
                time = today
                clearTime(this)
                val todayStart = timeInMillis
                set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
                clearTime(this)
                // If setting Sunday moved earlier than today, advance a week.
                if (timeInMillis < todayStart) {
                    add(Calendar.DAY_OF_YEAR, 7)
                }
            }

            val calendarDays = mutableListOf<CalendarDay>()
            var foundToday = false
            do {
                val dayOfMonth: Int = lastDate.get(Calendar.DAY_OF_MONTH)

                // +1 because Calendar.JANUARY = 0
                val month: Int = lastDate.get(Calendar.MONTH) + 1
                val year: Int = lastDate.get(Calendar.YEAR)

                // Calendar.SUNDAY = 1
                val dayOfWeek: Int = (lastDate.get(Calendar.DAY_OF_WEEK) + 5).rem(7)
                val trackable: Boolean =
                    !tooLateForLogging &&
                    !foundToday &&
                    lastDate >= earliestStartDate &&
                    (endDate == null || lastDate.time <= endDate) &&
                    dayOfWeek >= firstTrackableWeekdayAllowed &&
                    dayOfWeek <= lastTrackableWeekdayAllowed

                calendarDays.add(
                    CalendarDay(
                        date = lastDate.time,
                        dayOfMonth = dayOfMonth,
                        isTrackable = trackable,
                        month = month,
                        year = year
                    )
                )

                // Set only after today has been added, so today stays trackable and only the days
                // after it are blocked.
                if (DateUtils.isToday(lastDate.timeInMillis)) {
                    foundToday = true
                }

                // Because this is a do-while loop, at least one day is returned even when the
                // start lies after the ending Sunday.
                lastDate.add(Calendar.DAY_OF_YEAR, 1)
            } while (
                lastDate.before(lastDateOfMonth) ||
                lastDate == lastDateOfMonth
            )

            return calendarDays
        }
    }
}
