/*
 * Builds a Partner from the second dot-separated segment of a content key ("a.b.c" gives "b"); a
 * missing key or segment, or the segment "activity", yields null.
 */
package com.briribex.one.activities.dataaccess.models

import com.briribex.one.activities.models.Content

data class Partner(val name: String) {
    companion object {
        fun fromContent(content: Content?): Partner? {
            val key = content?.key ?: return null

            val name: String = key.split(".").getOrNull(1) ?: return null

            if (name == "activity") {
                return null;
            }

            return Partner(name)
        }
    }
}
