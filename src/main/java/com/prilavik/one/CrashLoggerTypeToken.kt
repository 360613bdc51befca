/*
 * A Kodein type token that captures CrashLogger through TypeReference's superclass type argument.
 */
package com.prilavik.one

import com.briribex.one.logging.CrashLogger
import org.kodein.di.TypeReference

class CrashLoggerTypeToken : TypeReference<CrashLogger>()
