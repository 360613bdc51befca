/*
 * Builds an ActivityLauncher from the activity's own result registry, so callers pass only the
 * contract and the callback.
 */
package com.briribex.one.androidext

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract

fun <I, O> ComponentActivity.launcherFor(
    contract: ActivityResultContract<I, O>,
    callback: (O) -> Unit
) = ActivityLauncher(contract, activityResultRegistry, callback)
