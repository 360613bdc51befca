/*
 * Contract for suspending action execution on an optional control, plus a separate non-suspending
 * cancel.
 */
package com.prilavik.one.actions

import com.briribex.one.engine.controls.layout.StyledControl
import com.briribex.one.engine.microapps.appdata.ViewModelFields

interface ActionExecutor {
    /**
     * Callers may omit fields, which then defaults to null.
     */
    suspend fun executeAction(control: StyledControl?, fields: ViewModelFields? = null): Boolean
    fun cancel()
}
