/*
 * Builds an activity's display content from a Content record. ActivityData can override the title,
 * and it is passed with the target to the partner content factory; every other nested piece comes
 * from its own factory.
 */
package com.briribex.one.activities.dataaccess.models

import android.net.Uri
import com.briribex.one.activities.models.ActivityData
import com.briribex.one.activities.models.ActivityTarget
import com.briribex.one.activities.models.Content

data class ActivityContent(
        val partner: Partner?,
        val title: String?,
        val partnerContent: PartnerContentModel?,
        val featured: FeaturedImage?,
        val image: ImageUrls?,
        val partnerLink: Uri?
) {
    companion object {
        fun create(oneEdgeContent: Content, data: ActivityData?, target: ActivityTarget?): ActivityContent {
            val content = oneEdgeContent
            // A non-null data title wins over the content title, which is used only when data or
            // its title is null.
            val title = data?.title ?: content.title
            val partner = Partner.fromContent(content)
            val partnerContent = PartnerContentModel.fromPartnerContent(content.partnerContent, data, target)
            val featured = FeaturedImage.create(content.featured)
            val image = ImageUrls.create(content.image)
            val partnerLink = oneEdgeContent.partnerLink
            return ActivityContent(partner, title, partnerContent, featured, image, partnerLink)
        }
    }

    /**
     * Declared in the body, so it is left out of equals and copy parameters; it is recomputed from
     * partner whenever the class is constructed.
     */
    val partnered: Boolean = partner != null
}
