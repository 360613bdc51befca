/*
 * Groups seven CalendarDayViewModels into one week. buildWeeks gets the days from
 * CalendarDay.buildDays, wraps each one in order and splits them into consecutive weeks.
 */
package com.briribex.one.activities.viewmodels

import com.briribex.one.activities.models.CalendarDay
import java.util.Date

class WeekViewModels(val viewModels: List<CalendarDayViewModel>) : Iterable<CalendarDayViewModel> {
    companion object {

        fun buildWeeks(
                startDate: Date,
                earliestDate: Date?,
                endDate: Date? = null,
                trackOffset: Int = 0,
                daysAllowed: Int = 6,
                callback: ((CalendarDayViewModel) -> Unit)? = null
        ): List<WeekViewModels> {
            val data = arrayListOf<WeekViewModels>()
            val days = CalendarDay.buildDays(startDate, earliestDate, endDate, trackOffset, daysAllowed)
            var dayIndex = 0;
            // Integer division keeps only full weeks: 17 days give 2 weeks and the last 3 days are
            // dropped.
            for (weekIndex in 0 until (days.size / 7)) {
                val week = arrayListOf<CalendarDayViewModel>()
                for (i in 0..6) {
                    val day = days[dayIndex++]
                    val c = CalendarDayViewModel(day)
                    // Runs for each kept day in list order, before the day is added to its week.
                    callback?.invoke(c)
                    week.add(c)
                }
                data.add(WeekViewModels(week))
            }
            return data
        }
    }

    /**
     * These accessors need at least seven models, which buildWeeks always provides; a shorter list
     * throws when they are read.
     */
    val firstDay: CalendarDayViewModel get() = viewModels[0]
    val secondDay: CalendarDayViewModel get() = viewModels[1]
    val thirdDay: CalendarDayViewModel get() = viewModels[2]
    val fourthDay: CalendarDayViewModel get() = viewModels[3]
    val fifthDay: CalendarDayViewModel get() = viewModels[4]
    val sixthDay: CalendarDayViewModel get() = viewModels[5]
    val seventhDay: CalendarDayViewModel get() = viewModels[6]

    override fun iterator(): Iterator<CalendarDayViewModel> {
        return viewModels.iterator()
    }
}
