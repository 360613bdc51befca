package com.briribex.one.utils

/** True when the string is neither null nor blank. */
fun String?.hasValue(): Boolean = !this.isNullOrBlank()
