/*
 * A Kodein type token that captures SupportLogConfig through the TypeReference superclass.
 */
package com.prilavik.one

import org.kodein.di.TypeReference

class SupportLogConfigTypeToken : TypeReference<SupportLogConfig>()
