/*
 * Contract for anything that can reload its data when asked.
 */
package com.prilavik.one.chat.dataaccess

interface Refreshable {
    fun refresh()
}
