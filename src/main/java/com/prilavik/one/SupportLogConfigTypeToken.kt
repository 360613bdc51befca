package com.prilavik.one

import org.kodein.type.TypeReference

/**
 * Captures SupportLogConfig as a generic type so Kodein can resolve it at runtime.
 */
class SupportLogConfigTypeToken : TypeReference<SupportLogConfig>()
