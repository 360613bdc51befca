/*
 * A Kodein type token that captures Logger through the TypeReference superclass.
 */
package com.prilavik.one

import com.briribex.one.common.Logger
import org.kodein.di.TypeReference

class LoggerTypeToken : TypeReference<Logger>()
