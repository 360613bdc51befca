/*
 * Extracts the short description from partner content, so null content or a null shortDescription
 * gives null.
 */
package com.briribex.one.activities.viewmodels

import androidx.arch.core.util.Function
import com.briribex.one.activities.dataaccess.models.PartnerContentModel

class TrackingDetailsMapper : Function<PartnerContentModel?, String?> {
    override fun apply(
        partnerContentModel: PartnerContentModel?
    ): String? {
        return partnerContentModel?.shortDescription
    }
}
