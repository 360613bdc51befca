/*
 * Records taps and program-code outcomes from employer lookup as EmployerSearch or ProgramCode
 * Telemetry events, resolving Telemetry from the injected Kodein container on first use.
 */
package com.prilavik.one.telemetry

import com.briribex.one.shared.telemetry.EmployerLookup.EmployerSearch
import com.briribex.one.shared.telemetry.EmployerLookup.ProgramCode
import com.briribex.one.shared.telemetry.Telemetry
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance

class EmployerLookupTracker(override val di: DI) : DIAware {
    private val telemetry: Telemetry by instance()
    /**
     * Each method is an expression body, so it returns whatever telemetry.track returns.
     */
    fun onEmployerButtonTap() =
        telemetry.track(EmployerSearch.EmployerButtonTap())

    fun onEmployerHelpTap() =
        telemetry.track(EmployerSearch.HelpTap())

    fun onEmployerNameTap(employerString: String) =
        telemetry.track(EmployerSearch.EmployerNameTap(employerString))

    fun onKeyboardTap(key: String) =
        telemetry.track(EmployerSearch.KeyboardTap(key))

    fun onProgramCodeButtonTap() =
        telemetry.track(EmployerSearch.ProgramCodeButtonTap())

    fun onProgramCodeHelpTap() =
        telemetry.track(ProgramCode.HelpTap())

    /**
     * The three program-code methods pass the entered code unchanged into the event, so invalid,
     * submitted and valid codes are told apart only by event type.
     */
    fun onCodeInvalid(programCode: String) =
        telemetry.track(ProgramCode.CodeInvalid(programCode))

    fun onCodeSubmit(programCode: String) =
        telemetry.track(ProgramCode.CodeSubmit(programCode))

    fun onCodeValid(programCode: String) =
        telemetry.track(ProgramCode.CodeValid(programCode))
}
