/*
 * Builds a new short-style date formatter for the default locale, cast to SimpleDateFormat.
 */
package com.prilavik.one.profile

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

fun createDateFormat() : SimpleDateFormat
        = DateFormat.getDateInstance(SimpleDateFormat.SHORT, Locale.getDefault()) as SimpleDateFormat
