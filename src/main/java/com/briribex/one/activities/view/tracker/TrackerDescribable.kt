/*
 * Lets a component expose its description as observable LiveData text.
 */
package com.briribex.one.activities.view.tracker

import androidx.lifecycle.LiveData

interface TrackerDescribable {
    val description: LiveData<String>
}
