package com.prilavik.one

import com.briribex.one.common.labels.Labeled
import org.kodein.type.TypeReference

/**
 * Captures Labeled as a runtime type for Kodein binding and lookup.
 */
class LabeledTypeToken : TypeReference<Labeled>()
