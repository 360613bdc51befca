package com.briribex.one.activities.viewmodels

import c.a.a.c.a
import com.briribex.one.common.ResourceStatus

class LoadingStateMapper : a<ResourceStatus?, Boolean?> {
    override fun a(
        status: ResourceStatus?
    ): Boolean {
        // Only LOADING gives true; null and every other status give false.
        return status == ResourceStatus.LOADING
    }
}
