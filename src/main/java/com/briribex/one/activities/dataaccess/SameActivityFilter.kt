package com.briribex.one.activities.dataaccess

import com.briribex.one.activities.dataaccess.models.Activity2

/**
 * Matches Activities that have the same ID as the Activity passed to the constructor.
 */
internal class SameActivityFilter(private val activity: Activity2) : (Activity2) -> Boolean {
    /**
     * Only ids are compared; every other field is ignored.
     */
    override fun invoke(activity: Activity2): Boolean {
        return activity.id == this.activity.id
    }
}
