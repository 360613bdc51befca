/*
 * Turns a nullable Boolean into yes/no or on/off text, and treats null as false.
 */
package com.briribex.one.androidext

import org.apache.commons.lang3.BooleanUtils

fun Boolean?.toYesNoString(): String = BooleanUtils.toStringYesNo(this ?: false)

fun Boolean?.toOnOffString(): String = BooleanUtils.toStringOnOff(this ?: false)
