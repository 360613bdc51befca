/*
 * Gives subclasses a coroutine scope on Dispatchers.Default whose Job is cancelled in onCleared,
 * which stops every coroutine launched in that scope.
 */
package com.prilavik.one.profile.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class ScopedViewModel(app: Application) : AndroidViewModel(app) {
    protected val job = Job()
    val scope = CoroutineScope(Dispatchers.Default + job)
    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
