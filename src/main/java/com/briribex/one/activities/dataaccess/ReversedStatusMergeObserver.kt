/*
 * Observer that merges the instance's current loadStatus with each new status it observes and
 * stores the result in the mediator. A null status counts as the first ResourceStatus constant.
 */
package com.briribex.one.activities.dataaccess

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.briribex.one.activities.dataaccess.ActivitiesRepositoryImpl.SingleInstanceImpl
import com.briribex.one.common.ResourceStatus

internal class ReversedStatusMergeObserver<T : Any?>(private val owner: MediatorLiveData<ResourceStatus>, private val outer: SingleInstanceImpl) : Observer<ResourceStatus> {
    override fun onChanged(key: ResourceStatus?) {
        owner.setValue(StatusMergeFunction.invoke(outer.loadStatus.value, key))
    }
}
