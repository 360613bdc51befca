/*
 * A Kodein type token that captures the LoggerImpl class through TypeReference.
 */
package com.prilavik.one

import com.briribex.one.logging.LoggerImpl
import org.kodein.di.TypeReference

class LoggerImplTypeToken : TypeReference<LoggerImpl>()
