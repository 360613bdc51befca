/*
 * Callback interface that hands back one ValidityState through onResult.
 */
package com.prilavik.one.auth.dataaccess

import com.prilavik.one.utils.ValidityState

interface StartupCallback {
    fun onResult(resultCode: ValidityState)
}
