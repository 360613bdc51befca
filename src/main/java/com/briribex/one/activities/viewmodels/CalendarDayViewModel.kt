/*
 * Wraps one CalendarDay with observable tracked and completed flags. These are writable only
 * through setters that skip unchanged values, so observers are not notified again for the same
 * value.
 */
package com.briribex.one.activities.viewmodels

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.briribex.one.activities.models.CalendarDay

class CalendarDayViewModel(val calendarDay: CalendarDay) {
    /**
     * Evaluated once at construction, so it does not change if the day rolls over.
     */
    val isToday = DateUtils.isToday(calendarDay.date.time)
    private val trackedData = MutableLiveData<Boolean>()
    val tracked: LiveData<Boolean> get() = trackedData
    private val completedData = MutableLiveData<Boolean>()
    val completed: LiveData<Boolean> get() = completedData

    val trackingInput = MutableLiveData(false)

    /**
     * False whenever trackingInput is true; otherwise follows the day's isTrackable.
     */
    val trackable = Transformations.map(trackingInput) {
        it != true && calendarDay.isTrackable
    }

    fun setTracked(value: Boolean) {
        if (trackedData.value != value) {
            trackedData.value = value
        }
    }

    fun setCompleted(value: Boolean) {
        if (completedData.value != value) {
            completedData.value = value
        }
    }
}
