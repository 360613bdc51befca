/*
 * Exposes a title and subtitle as observable text for a tracker label.
 */
package com.briribex.one.activities.view.tracker

import androidx.lifecycle.LiveData

interface TrackerLabelSource {
    val title: LiveData<String>
    val subtitle: LiveData<String>
}
