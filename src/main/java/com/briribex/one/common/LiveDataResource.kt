/*
 * Pairs an observable ResourceStatus with observable data as two separate LiveData.
 */
package com.briribex.one.common

import androidx.lifecycle.LiveData

data class LiveDataResource<T>(val status: LiveData<ResourceStatus>, val data: LiveData<T>)
