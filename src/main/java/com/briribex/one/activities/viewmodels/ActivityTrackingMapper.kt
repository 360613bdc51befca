/*
 * Extracts the partner content from an activity content value.
 */
package com.briribex.one.activities.viewmodels

import androidx.arch.core.util.Function
import com.briribex.one.activities.dataaccess.models.ActivityContent
import com.briribex.one.activities.dataaccess.models.PartnerContentModel

class ActivityTrackingMapper : Function<ActivityContent?, PartnerContentModel?> {
    override fun apply(
        activityEvent: ActivityContent?
    ): PartnerContentModel? {
        // A null input yields null rather than throwing, and so does a null partnerContent.
        return activityEvent?.partnerContent
    }
}
