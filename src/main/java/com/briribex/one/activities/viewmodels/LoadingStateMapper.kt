/*
 * Reduces a resource status to whether it is loading.
 */
package com.briribex.one.activities.viewmodels

import androidx.arch.core.util.Function
import com.briribex.one.common.ResourceStatus

class LoadingStateMapper : Function<ResourceStatus?, Boolean?> {
    override fun apply(
        status: ResourceStatus?
    ): Boolean {
        // A null status gives false.
        return status == ResourceStatus.LOADING
    }
}
