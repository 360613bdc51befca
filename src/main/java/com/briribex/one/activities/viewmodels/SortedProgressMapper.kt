package com.briribex.one.activities.viewmodels

import c.a.a.c.a
import com.briribex.one.activities.models.ProgressEntry

class SortedProgressMapper : a<List<ProgressEntry>?, List<ProgressEntry>?> {
    override fun a(entries: List<ProgressEntry>?): List<ProgressEntry> {
        // A null list maps to an empty list; sortedWith is stable, so equal keys keep their order.
        return entries?.sortedWith(ProgressEntryComparator()) ?: emptyList()
    }
}
