/*
 * Observable unread and pending counts, plus a count per tab index.
 */
package com.briribex.one.common

import androidx.lifecycle.LiveData

interface BadgeCounter {
    val unreadCount: LiveData<Int?>
    val pendingCount: LiveData<Int?>
    fun getCountAt(tabIndex: Int): Int
}
