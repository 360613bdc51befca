/*
 * Receives changes to a selected index, nullable date and nullable text.
 */
package com.briribex.one.activities.viewmodels

import java.util.Date

interface DateSelectionListener {
    fun onIndexChanged(index: Int)

    fun onDateChanged(date: Date?)

    fun onTextChanged(text: String?)
}
