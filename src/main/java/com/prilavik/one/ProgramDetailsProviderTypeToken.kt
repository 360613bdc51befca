/*
 * A Kodein type token that captures ProgramDetailsProvider through the TypeReference superclass.
 */
package com.prilavik.one

import com.prilavik.one.telemetry.ProgramDetailsProvider
import org.kodein.di.TypeReference

class ProgramDetailsProviderTypeToken : TypeReference<ProgramDetailsProvider>()
