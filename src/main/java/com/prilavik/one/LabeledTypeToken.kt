/*
 * A Kodein type token that captures Labeled through the TypeReference superclass.
 */
package com.prilavik.one

import com.briribex.one.common.labels.Labeled
import org.kodein.di.TypeReference

class LabeledTypeToken : TypeReference<Labeled>()
