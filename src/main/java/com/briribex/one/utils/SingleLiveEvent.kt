/*
 * Delivers each value set on this LiveData to at most one observer, by pairing a shared pending
 * flag with wrapping observers.
 */
package com.briribex.one.utils

import android.content.Context
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.briribex.one.common.Logger
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData that delivers each new value only once, to a single observer.
 */

class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * Each setValue sets this; the first wrapper to see true clears it, so other observers skip
     * that value, and an observer registered later gets no replay of a consumed value.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Only logs; the extra observer is still registered, but only the first wrapper run per
        // value forwards it.
        if (hasActiveObservers() && owner is Context) {
            val di by closestDI(owner)
            val logger: Logger by di.instance()

            logger.debug("Multiple observers registered but only one will be notified of changes.", tag = "SingleLiveEvent")
        }

        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) observer.onChanged(t)
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    @MainThread
    fun emitNull() = setValue(null)

    companion object
}
