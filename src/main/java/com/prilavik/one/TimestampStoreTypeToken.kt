/*
 * A Kodein type token that captures TimestampStore through the TypeReference superclass.
 */
package com.prilavik.one

import com.briribex.one.common.TimestampStore
import org.kodein.di.TypeReference

class TimestampStoreTypeToken : TypeReference<TimestampStore>()
