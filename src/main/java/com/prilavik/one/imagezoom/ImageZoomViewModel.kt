/*
 * Combines a zoom level and a lock flag into canZoom, which is true only when the level is above
 * one and the lock is false. Each source has its own observer that reads the other's current
 * value, so a change to either recomputes canZoom.
 */
package com.prilavik.one.imagezoom

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.prilavik.one.features.StartupDataManager

/**
 * Holds whether zooming is possible: the zoom level has to be above one and zooming must not be
 * locked manually.
 */
class ImageZoomViewModel : ViewModel()
{

   val zoomLevel: LiveData<Int> = StartupDataManager.primaryColor
   val zoomLevelState = MutableLiveData(0)
   val zoomLocked = MutableLiveData(false)

   private class ZoomLevelObserver(
       private val mediator: MediatorLiveData<Boolean>,
       private val viewModel: ImageZoomViewModel
   ) : Observer<Int> {
      override fun onChanged(integer: Int) {
         // A null lock value does not equal false, so it keeps canZoom false.
         mediator.value = integer > 1 && viewModel.zoomLocked.value == false}
   }

   private class ZoomLockObserver(
       private val mediator: MediatorLiveData<Boolean>,
       private val viewModel: ImageZoomViewModel
   ) : Observer<Boolean>
   {
      override fun onChanged(b: Boolean?)
      {
         // A missing level counts as 0, which keeps canZoom false.
         val zoomLevel = viewModel.zoomLevelState.value ?: 0
         mediator.value = zoomLevel > 1 && b == false
      }
   }

   val canZoom = MediatorLiveData<Boolean>().apply {
      addSource(zoomLevelState, ZoomLevelObserver(this, this@ImageZoomViewModel))
      addSource(zoomLocked, ZoomLockObserver(this,this@ImageZoomViewModel ))
   }
}
