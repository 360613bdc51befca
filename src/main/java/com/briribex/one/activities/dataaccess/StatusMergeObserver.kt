package com.briribex.one.activities.dataaccess

import androidx.lifecycle.d0
import androidx.lifecycle.g0
import com.briribex.one.activities.dataaccess.ActivitiesRepositoryImpl.SingleInstanceImpl
import com.briribex.one.common.ResourceStatus

internal class StatusMergeObserver<T : Any?>(private val owner: d0<ResourceStatus>, private val outer: SingleInstanceImpl) : g0<ResourceStatus> {
    override fun d(key: ResourceStatus?) {
        // The incoming status is merged with the current action status, so the result changes when
        // either one does.
        owner.o(StatusMergeFunction.invoke(key, outer.actionStatus.e()))
    }
}
