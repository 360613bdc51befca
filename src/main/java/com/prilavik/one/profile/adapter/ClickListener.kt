/*
 * Declares the callback that profile rows use to report a tap.
 */
package com.prilavik.one.profile.adapter

interface ClickListener {
    fun onItemClick(
        values: ArrayList<String>, position: Int
    )
}
