/*
 * Sorts progress entries with ProgressEntryComparator and returns a new list.
 */
package com.briribex.one.activities.viewmodels

import androidx.arch.core.util.Function
import com.briribex.one.activities.models.ProgressEntry

class SortedProgressMapper : Function<List<ProgressEntry>?, List<ProgressEntry>?> {
    override fun apply(entries: List<ProgressEntry>?): List<ProgressEntry> {
        // A null input becomes an empty list, so the result is never null.
        return entries?.sortedWith(ProgressEntryComparator()) ?: emptyList()
    }
}
