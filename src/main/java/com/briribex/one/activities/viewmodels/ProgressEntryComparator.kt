/*
 * Orders progress entries by activityStartDateUTC, largest first.
 */
package com.briribex.one.activities.viewmodels

import com.briribex.one.activities.models.ProgressEntry

class ProgressEntryComparator : Comparator<ProgressEntry> {
    // Descending order; null keys sort last.
    override fun compare(o1: ProgressEntry, o2: ProgressEntry): Int {
        // The arguments are swapped, so keys 3 then 5 give a positive result and 5 sorts first.
        return compareValues(o2.activityStartDateUTC, o1.activityStartDateUTC)
    }
}
