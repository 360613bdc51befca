package com.briribex.one.activities.dataaccess

import androidx.lifecycle.d0
import androidx.lifecycle.g0
import com.briribex.one.activities.dataaccess.ActivitiesRepositoryImpl.SingleInstanceImpl
import com.briribex.one.common.ResourceStatus

internal class ReversedStatusMergeObserver<T : Any?>(private val owner: d0<ResourceStatus>, private val outer: SingleInstanceImpl) : g0<ResourceStatus> {
    override fun d(key: ResourceStatus?) {
        // Same merge as the other observer, with the load status fixed and the action status
        // incoming.
        owner.o(StatusMergeFunction.invoke(outer.loadStatus.e(), key))
    }
}
