/*
 * Registers a result contract with the registry as soon as it is built; launch then sends input
 * through that registration, and the callback receives each output.
 */
package com.briribex.one.androidext

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import kotlin.random.Random

class ActivityLauncher<I, O>(
    contract: ActivityResultContract<I, O>,
    registry: ActivityResultRegistry,
    callback: (O) -> Unit
) {
    /**
     * The registration is not tied to any lifecycle, so it stays live until unregister is called.
     * Its key joins a fixed prefix with a random integer.
     */
    private val launcher = registry.register(
        "AdHoc" + Random.nextInt(),
        contract, { callback(it) }
    )

    fun unregister() = launcher.unregister()

    fun launch(input: I, options: ActivityOptionsCompat?) = launcher.launch(input, options)
}
