/*
 * Observer that merges each new status with the instance's current actionStatus and stores the
 * result in the mediator. The ResourceStatus with the highest ordinal wins, and null counts as the
 * first constant.
 */
package com.briribex.one.activities.dataaccess

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.briribex.one.activities.dataaccess.ActivitiesRepositoryImpl.SingleInstanceImpl
import com.briribex.one.common.ResourceStatus

internal class StatusMergeObserver<T : Any?>(private val owner: MediatorLiveData<ResourceStatus>, private val outer: SingleInstanceImpl) : Observer<ResourceStatus> {
    override fun onChanged(key: ResourceStatus?) {
        owner.setValue(StatusMergeFunction.invoke(key, outer.actionStatus.value))
    }
}
