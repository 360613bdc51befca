package com.briribex.one.activities.viewmodels

import c.a.a.c.a
import com.briribex.one.activities.dataaccess.models.ActivityContent
import com.briribex.one.activities.dataaccess.models.PartnerContentModel

class ActivityTrackingMapper : a<ActivityContent?, PartnerContentModel?> {
    override fun a(
        activityEvent: ActivityContent?
    ): PartnerContentModel? {
        // A null event gives null, as does an event without partner content.
        return activityEvent?.partnerContent
    }
}
