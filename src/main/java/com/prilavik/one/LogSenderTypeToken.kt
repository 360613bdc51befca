/*
 * A Kodein type token that captures LogSender through the TypeReference superclass.
 */
package com.prilavik.one

import com.briribex.one.common.LogSender
import org.kodein.di.TypeReference

class LogSenderTypeToken : TypeReference<LogSender>()
