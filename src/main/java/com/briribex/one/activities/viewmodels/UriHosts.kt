/*
 * Holds the lowercase schemes that isPartnerLink accepts.
 */
package com.briribex.one.activities.viewmodels

object UriHosts {
    val hosts = arrayOf("briribex", "limeadeone")
}
