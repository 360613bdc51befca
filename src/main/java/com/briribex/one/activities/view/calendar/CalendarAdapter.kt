/*
 * Shows calendar weeks in a RecyclerView, one row of seven day buttons per week, and keeps a
 * single selected day in step with the caller through DateSelectionListener. updateDays diffs the
 * new weeks against the old ones, finds which week to show, swaps the list in, and then picks a
 * day to select. selectPosition moves to a week and carries the selected weekday over to the
 * nearest trackable day. Each row's holder pushes its week's day models through a LiveData, and
 * that rewires per-day observers that restyle the buttons when a day's tracked flag changes.
 */
package com.briribex.one.activities.view.calendar

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.activities.view.R
import com.briribex.one.activities.view.binding.AppCalendarFieldItemBinding
import com.briribex.one.activities.viewmodels.CalendarDayViewModel
import com.briribex.one.activities.viewmodels.DateSelectionListener
import com.briribex.one.activities.viewmodels.WeekViewModels

class CalendarAdapter(
    val context: AppCompatActivity,
    private val callbacks: DateSelectionListener
) : RecyclerView.Adapter<CalendarAdapter.DayViewHolder>() {
    /**
     * Index of the week being shown, where -1 means none; it can fall outside days, so every read
     * checks the range first.
     */
    var selectedPosition = -1
        private set
    /**
     * The one day this adapter has marked as tracked; selectItem keeps the mark on this day alone.
     */
    private var selected: CalendarDayViewModel? = null
    /**
     * While true, no day is selected and selectPosition leaves the selection alone.
     */
    private var locked: Boolean = false
    private var days: List<WeekViewModels> = emptyList()

    /**
     * Moves the tracked mark from the old day to the new one, then reports the new day's month
     * name and date; the same item does nothing, and null clears the mark and reports nulls.
     */
    private fun selectItem(item: CalendarDayViewModel?) {
        if (selected == item) {
            return
        }
        selected?.setTracked(false)
        item?.setTracked(true)
        this.selected = item
        callbacks.onTextChanged(this.selected?.calendarDay?.monthName)
        callbacks.onDateChanged(this.selected?.calendarDay?.date)
    }

    /**
     * The lock flag is written into each day's trackingInput on every bind, which is how
     * notifyDataSetChanged in setLocked spreads a lock change to visible rows.
     */
    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val weekModel = days[position]
        val itemsContext = weekModel.viewModels
        for (itemContext in itemsContext) {
            itemContext.trackingInput.value = locked;
        }
        // Setting this value fires the holder's observer from init, which rebuilds the button
        // observers for this week's days.
        holder.getItemsLiveData().value = itemsContext

        holder.binding.viewModel = weekModel
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val binding = AppCalendarFieldItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // The parent's context must be a LifecycleOwner, or this cast throws ClassCastException.
        binding.lifecycleOwner = parent.context as LifecycleOwner
        return DayViewHolder(binding)
    }

    /**
     * Binds seven buttons, matched by index to the days of whatever week the row currently shows.
     */
    inner class DayViewHolder(val binding: AppCalendarFieldItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val buttons =
            listOf(binding.dayButton1, binding.dayButton2, binding.dayButton3, binding.dayButton4, binding.dayButton5, binding.dayButton6, binding.dayButton7)
        /**
         * Observers this holder registered on the current week's tracked LiveData, kept so they
         * can be removed when the row is rebound.
         */
        private val observers = mutableListOf<Pair<LiveData<Boolean>, Observer<Boolean>>>();

        private val itemsLiveData = MutableLiveData<List<CalendarDayViewModel>>();

        init {

            // The observer is tied to the activity's lifecycle rather than the row's, so it stays
            // registered for as long as the holder exists.
            itemsLiveData.observe(context, object : Observer<List<CalendarDayViewModel>> {
                override fun onChanged(items: List<CalendarDayViewModel>) {
                    // Removing the old observers first stops a recycled row from reacting to days
                    // of the week it showed before.
                    for ((liveData, observer) in observers) {
                        liveData.removeObserver(observer)
                    }
                    observers.clear()
                    // A week must have at most seven days, since buttons[index] throws for an
                    // eighth.
                    for ((index, itemContext) in items.withIndex()) {
                        val currentDay = itemContext.isToday
                        val tracked = itemContext.completed.value == true
                        val selected = itemContext.tracked.value == true
                        val viewis = itemContext.calendarDay.accessibilityLabel
                        // Picks one of four accessibility strings from whether the day is today
                        // and whether its completed flag is true; together the four branches cover
                        // every case.
                        val base =
                            if (currentDay && tracked)
                                context.getString(R.string.Tracker_Accessibility_CurrentDay_Tracked, viewis)
                            else if (currentDay && !tracked)
                                context.getString(R.string.Tracker_Accessibility_CurrentDay_Not_Tracked, viewis)
                            else if (!currentDay && tracked)
                                context.getString(R.string.Tracker_Accessibility_Tracked, viewis)
                            else if (!currentDay && !tracked)
                                context.getString(R.string.Tracker_Accessibility_Not_Tracked, viewis)
                            else ""
                        // The selected-day description puts base, after a comma and a space, into
                        // the selected format string.
                        val itemAccess = context.getString(R.string.Cheers_SelectedCheersFormat, ", " + base)
                        // Selected days get a dark filled style with white text and announce their
                        // description; otherwise today gets a dark border and any other day a
                        // white background.
                        fun handler(selected: Boolean?) {
                            val button = buttons[index]
                            button.contentDescription = base;
                            if (selected == true) {
                                button.setBackgroundResource(R.drawable.dark_background_round_button)
                                button.setTextColor(Color.WHITE)
                                button.contentDescription = itemAccess;
                                button.announceForAccessibility(itemAccess);
                            } else {
                                if (currentDay) {
                                    button.setBackgroundResource(R.drawable.dark_border_round_button)
                                    button.setTextColor(ContextCompat.getColor(button.context, R.color.calendar_font_color))
                                } else {
                                    button.setBackgroundResource(R.drawable.white_background_round_button)
                                    button.setTextColor(
                                        ContextCompat.getColor(
                                            button.context,
                                            R.color.calendar_font_color
                                        )
                                    )
                                }
                            }
                        }
                        val observer = Observer<Boolean> { isSelected -> handler(isSelected) }
                        // Applying the current value first styles the button at once; observe may
                        // deliver the same value again once the activity is started, which just
                        // reapplies it.
                        handler(itemContext.tracked.value)
                        itemContext.tracked.observe(context, observer)
                        observers += Pair(itemContext.tracked, observer)
                        val button = buttons[index]
                        button.contentDescription =
                            if (selected) itemAccess
                            else base
                    }
                }
            })

            // Clicks read whichever week itemsLiveData holds at that moment, so a recycled row
            // selects from the week it now shows; a week shorter than seven days makes
            // items[index] throw.
            buttons.forEachIndexed { index, button ->
                button.setOnClickListener {
                    val items = itemsLiveData.value
                    if (items != null) {
                        val item = items[index]
                        if (item != null) {
                            selectItem(item)
                        }
                    }
                }
            }
        }

        fun getItemsLiveData(): MutableLiveData<List<CalendarDayViewModel>> {
            return itemsLiveData
        }
    }

    override fun getItemCount(): Int {
        val size = days.size
        return size
    }

    /**
     * The diff and the week lookup read the old list in days. The new list replaces it before
     * the found week is selected and the updates are dispatched.
     */
    fun updateDays(newData: List<WeekViewModels>) {
        // A copy is kept so that later changes to the caller's list do not alter days.
        val newDays = newData.toList()
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize() = days.size
            override fun getNewListSize() = newData.size

            // An empty old week never matches, and the new week must have at least as many days as
            // the old one, or the indexing below throws.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Same week if every day matches the day at the same position in the new week
                val oldWeekDays = days[oldItemPosition].viewModels
                val newWeekDays = newData[newItemPosition].viewModels
                // Only return true if all items in the week match
                return oldWeekDays.isNotEmpty() && oldWeekDays.withIndex().all { (index, oldDay) ->
                    oldDay.calendarDay == newWeekDays[index].calendarDay
                }
            }

            // The tracked and completed values are read when the diff runs, so a change in either
            // flag makes the week count as changed.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Compare the contents of each day in the week
                val oldWeekDays = days[oldItemPosition].viewModels
                val newWeekDays = newData[newItemPosition].viewModels
                // Only return true if all days in the week match
                return oldWeekDays.isNotEmpty() && oldWeekDays.withIndex().all { (index, oldDay) ->
                    val newDay = newWeekDays[index]
                    oldDay.calendarDay == newDay.calendarDay &&
                            oldDay.isToday == newDay.isToday &&
                            oldDay.tracked.value == newDay.tracked.value &&
                            oldDay.completed.value == newDay.completed.value
                }
            }
        }

        // While no week of days is selected, picks the first week containing today. Otherwise,
        // picks the new week whose first date equals that of the week at selectedPosition.
        // Returns -1 if nothing matches.
        fun selectFirstWeekWithToday(): Int {
            var firstWeekIndex = -1
            if (selectedPosition !in days.indices) {
                for (i in newData.indices) {
                    if (newData[i].viewModels.any { it.isToday }) {
                        firstWeekIndex = i
                        break
                    }
                }
            } else {
                for (i in newData.indices) {
                    // Only first dates are compared, so a new week that starts on the same date
                    // still matches even if its later days differ.
                    if (newData[i].firstDay.calendarDay.date == days[selectedPosition].firstDay.calendarDay.date) {
                        firstWeekIndex = i
                        break
                    }
                }
            }

            return firstWeekIndex
        }

        // The diff is computed before days is replaced, because the callback reads the old list
        // through days.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // This also has to run before the swap, since its second branch reads
        // days[selectedPosition] from the old list.
        val newPosition = selectFirstWeekWithToday()
        days = newDays
        // With -1 no week is selected, but the index change is still reported if the index
        // differs.
        selectPosition(newPosition)

        val candidates = mutableListOf<CalendarDayViewModel>()
        for (weekNode in newData) {
            candidates.addAll(weekNode.viewModels)
        }

        // Preference order across all weeks: the day matching the current selection's calendarDay,
        // then the first tracked day, then today if it is trackable; when locked, or when none of
        // these exists, the selection is cleared.
        val current = if (locked) {
            null
        } else {
            var current: CalendarDayViewModel? = null;
            if (selected != null) {
                current =
                    candidates.firstOrNull { it.calendarDay == selected!!.calendarDay }
            }
            if (current == null) {
                current = candidates.firstOrNull { it.tracked.value == true }
            }
            if (current == null) {
                current =
                    candidates.firstOrNull { it.isToday && it.calendarDay.isTrackable }
            }
            current
        }
        selectItem(current)

        // Updates are dispatched last, so rebound rows already see the new days, lock state and
        // selection.
        diffResult.dispatchUpdatesTo(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLocked(locked: Boolean) {
        // The old value is compared before it is overwritten, so rows are refreshed only when the
        // lock actually changes.
        val sameLock = this.locked == locked;
        this.locked = locked;
        if (locked) {
            // Locking always clears the selection, even if the adapter was already locked;
            // unlocking leaves the selection empty until updateDays or selectPosition picks a day.
            selectItem(null)
        }
        if (!sameLock) {
            notifyDataSetChanged()
        }
    }

    /**
     * Records the new week index and, unless locked, moves the selection to the matching weekday
     * of that week and reports the week's month name.
     */
    fun selectPosition(position: Int) {
        val oldIndex = selectedPosition
        selectedPosition = position

        if (!locked) {
            val numberOfDays = days.size;
            if (numberOfDays > position && position >= 0) {
                val calendarDays = days[position].viewModels;

                val selected = this.selected
                if (selected != null) {
                    // The selection is looked up in the old week; without one at oldIndex,
                    // nothing is carried over.
                    val oldCalendarIndex = days.getOrNull(oldIndex)?.viewModels?.indexOf(selected) ?: -1
                    if (oldCalendarIndex != -1) {
                        // Example: the day at index 3 is not trackable, so distance 1 checks index
                        // 2 and then 4, and distance 2 checks 1 and then 5; at equal distance the
                        // earlier day wins, and the loop stops once both sides leave the week.
                        var distance = 1;
                        // The new week must have a day at the old weekday's index, or this lookup
                        // throws.
                        var trackable = calendarDays[oldCalendarIndex]

                        // Search outwards from the previous weekday for the nearest trackable day
                        while (!trackable.calendarDay.isTrackable) {
                            val earlier = oldCalendarIndex - distance
                            val later = oldCalendarIndex + distance
                            if (earlier >= 0 || later < calendarDays.size) {
                                if (earlier >= 0 && calendarDays[earlier].calendarDay.isTrackable)
                                    trackable = calendarDays[earlier]
                                else if (later < calendarDays.size && calendarDays[later].calendarDay.isTrackable)
                                    trackable = calendarDays[later]
                                distance++
                            } else break
                        }

                        // If no day in the week is trackable, the selection is cleared.
                        selectItem(if (trackable.calendarDay.isTrackable) trackable else null)
                    }
                }
                // The month title follows the week's first day even when the selection does not
                // change.
                this.callbacks.onTextChanged(calendarDays[0].calendarDay.monthName)
            }
        }
        // The index change is reported whenever the index differs, even while locked or when the
        // new index is out of range.
        if (position != oldIndex)
            callbacks.onIndexChanged(position)
    }
}
