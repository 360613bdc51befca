/*
 * A Kodein type token that captures ProgramCodeService through the TypeReference superclass.
 */
package com.prilavik.one

import com.prilavik.one.utils.ProgramCodeService
import org.kodein.di.TypeReference

class UtilsServiceTypeToken : TypeReference<ProgramCodeService>()
