/*
 * A Kodein type token that captures Timer through the TypeReference superclass.
 */
package com.prilavik.one

import com.briribex.one.common.timing.Timer
import org.kodein.di.TypeReference

class TimerTypeToken : TypeReference<Timer>()
