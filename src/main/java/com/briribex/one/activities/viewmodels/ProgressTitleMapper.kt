package com.briribex.one.activities.viewmodels

import c.a.a.c.a
import com.briribex.one.activities.dataaccess.models.PartnerContentModel

class ProgressTitleMapper : a<PartnerContentModel?, String?> {
    override fun a(
        partnerContentModel: PartnerContentModel?
    ): String? {
        // Returns longDescription; a null model gives null.
        return partnerContentModel?.longDescription
    }
}
