package com.briribex.one.activities.viewmodels

import c.a.a.c.a
import com.briribex.one.activities.dataaccess.models.PartnerContentModel

class TrackingDetailsMapper : a<PartnerContentModel?, String?> {
    override fun a(
        partnerContentModel: PartnerContentModel?
    ): String? {
        // Returns shortDescription; a null model gives null.
        return partnerContentModel?.shortDescription
    }
}
