/*
 * Describes a get-started screen as LiveData streams for the start, retry and completed controls
 * and for the title, description, message and action text, plus two fixed flags, with observe
 * functions typed like the matching streams.
 */
package com.briribex.one.activities.viewmodels

import androidx.lifecycle.LiveData

interface GetStartedState {
    val completedVisibleLiveData: LiveData<Boolean>
    val actionLabelLiveData: LiveData<String?>
    val titleLiveData: LiveData<String?>
    val descriptionLiveData: LiveData<String?>
    val messageLiveData: LiveData<String?>
    val retryVisibleLiveData: LiveData<Boolean>
    val startVisibleLiveData: LiveData<Boolean>
    /**
     * These two are plain values, so observers get no update if they change.
     */
    val isAvailable: Boolean
    val isDismissible: Boolean

    fun observeStartVisible(): LiveData<Boolean>
    fun observeRetryVisible(): LiveData<Boolean>
    fun observeCompletedVisible(): LiveData<Boolean>
    fun observeTitle(): LiveData<String?>
    fun observeMessage(): LiveData<String?>
    fun observeDescription(): LiveData<String?>
    fun observeActionLabel(): LiveData<String?>
}
