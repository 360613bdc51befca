/*
 * Manages location permission, location-settings checks and fused-location fixes for one activity,
 * and feeds the results to map delegates and view-model bindings. The companion keeps one delegate
 * per activity in a weak map, and that entry is dropped on ON_DESTROY. Map work that arrives
 * before permission is granted or before a fix exists waits in two queues. Those queues are
 * drained when a grant comes back through handlePermissionResult, when a request code comes back
 * through handleRequestCode, or when onLocationResult receives a fix. Coroutines run on the main
 * dispatcher in a scope whose job is cancelled on destroy.
 */
package com.prilavik.one.utils

import android.Manifest
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCompleteListener
import com.briribex.one.logging.CrashLogger
import com.briribex.one.engine.controls.layout.MapControl
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.logging.LogCategory
import com.briribex.one.profile.models.R
import com.prilavik.one.image.viewmodel.MessageDispatcher
import java.util.WeakHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Extends LocationCallback so the delegate itself is what requestLocationUpdates registers, and
 * fixes arrive in onLocationResult.
 */
class PermissionsDelegate
private constructor(private val activity: AppCompatActivity) : LocationCallback() {

    companion object {

        /**
         * Both permissions are requested together, but ensureLocationPermission only checks the
         * fine one.
         */
        private val locationPermissions = arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        )
        /**
         * Tells a permission request or app-settings return apart from a location-settings
         * resolution dialog in handleRequestCode.
         */
        private const val LOCATION_REQUEST_CODE = 42
        private const val LOCATION_SETTINGS_REQUEST_CODE = 44

        /**
         * Each delegate references its activity, so an entry is removed when its activity is
         * destroyed, so the map does not hold activities alive.
         */
        private val instances = WeakHashMap<AppCompatActivity, PermissionsDelegate>()

        @JvmStatic
        fun getInstance(activity: AppCompatActivity) = getOrCreate(activity)

        /**
         * Checked twice: a fast lookup without the lock, then again inside it, so two callers
         * racing on a new activity end up with one delegate.
         */
        fun getOrCreate(activity: AppCompatActivity): PermissionsDelegate = instances[activity]
                ?: synchronized(PermissionsDelegate::class.java) {
                    instances[activity] ?: PermissionsDelegate(activity).also {
                        instances[activity] = it
                    }
                }
    }

    interface HasPermissionsDelegate : ActivityCompat.OnRequestPermissionsResultCallback

    private val locationClient = LocationServices.getFusedLocationProviderClient(activity)
    private val settingsClient = LocationServices.getSettingsClient(activity)
    // showCurrentLocation calls that found no cached fix and wait for onLocationResult.
    private val pendingLocationRequests = mutableSetOf<PendingMapRequest>()
    // Maps that asked for setup while permission was missing. They are set up after a grant or
    // dropped on denial or Cancel.
    private val pendingMapDelegates = mutableSetOf<MapDelegate>()
    private val handler = Handler(Looper.getMainLooper())
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    private var updatesRequested = false
    // Prevents stacking system permission dialogs. It is set when a request is sent and reset only
    // when the LOCATION_REQUEST_CODE result arrives.
    private var permissionRequested = false

    init {
        // Construction throws for any other activity, so getOrCreate fails for activities that do
        // not implement HasPermissionsDelegate.
        if (activity is HasPermissionsDelegate) {
            // Listens to the lifecycle's onDestroy and does a clean up.
            activity.lifecycle.addObserver(object : LifecycleObserver {

                @Suppress("unused")
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    // Cancels every coroutine launched from scope, including suspended getLocation
                    // calls.
                    job.cancel()
                    synchronized(PermissionsDelegate::class.java) {
                        instances.remove(activity)
                    }
                }
            })
        } else {
            throw IllegalArgumentException("Called PermissionsDelegate Constructor from an Activity not implementing HasPermissionsDelegate.")
        }
    }

    //region Location

    override fun onLocationResult(result: LocationResult?) {
        // Only a non-null fix drains the queue and unregisters the callback, so updates behave as
        // a one-shot request.
        val location: Location? = result?.lastLocation
        location?.let {
            deliverPendingLocations(it)
            removeLocationCallback()
        }
    }

    fun stopLocationUpdates() {
        removeLocationCallback()
    }

    @SuppressLint("MissingPermission")
    suspend fun getLocation(forcePromptForSettings: Boolean): Location? {
        // Passing true skips the permission check; this class passes true only right after a grant
        // or a confirmed permission.
        if (!forcePromptForSettings && !ensureLocationPermission(LOCATION_REQUEST_CODE)) {
            return null
        }

        var location: Location? = null
        // Suspends until the cached last-location task completes. The isActive check avoids
        // resuming a coroutine that was already cancelled.
        location = suspendCancellableCoroutine { cont ->
            locationClient.lastLocation.addOnCompleteListener(activity, OnCompleteListener {
                if (cont.isActive) {
                    cont.resume(it.result)
                }
            })
        }

        // updatesRequested stays true until the settings dialog returns
        // LOCATION_SETTINGS_REQUEST_CODE or the check finishes without a dialog, so the settings
        // check runs at most once per dialog.
        if (location == null && !updatesRequested) {
            updatesRequested = true
            val settingsRequest = com.google.android.gms.location.LocationSettingsRequest.Builder()
                    .addLocationRequest(com.google.android.gms.location.LocationRequest.create()).build()

            // On success, updates are started and the flag is cleared. On RESOLUTION_REQUIRED,
            // updates are also started and the dialog is shown, and the flag stays set until
            // handleRequestCode sees the settings code. Any other status just clears the flag.
            settingsClient.checkLocationSettings(settingsRequest).addOnCompleteListener(activity, OnCompleteListener {
                try {
                    it.getResult(ApiException::class.java)
                    locationClient.requestLocationUpdates(LocationRequest.create(), this@PermissionsDelegate, Looper.getMainLooper())
                    updatesRequested = false
                } catch (exc: ApiException) {
                    when (exc.statusCode) {
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                            locationClient.requestLocationUpdates(LocationRequest.create(), this@PermissionsDelegate, Looper.getMainLooper())
                            val resolvable = exc as ResolvableApiException
                            resolvable.startResolutionForResult(activity, LOCATION_SETTINGS_REQUEST_CODE)
                        } catch (ee: IntentSender.SendIntentException) {
                            CrashLogger.instance.debug(LogCategory.GENERAL, "Unable to start location setting dialog.", ee)
                        }
                        else -> updatesRequested = false
                    }
                }

            })
        }

        // A null here is not final: a fix started above reaches queued requests later through
        // onLocationResult.
        return location
    }

    // With no fix, the bound coordinates are set to 0, 0 right away, and the request is queued to
    // be filled when a fix arrives.
    fun showCurrentLocation(mapDelegate: MapDelegate, mapControl: MapControl, viewModel: ViewModelFields): Job = scope.launch {
        val location = getLocation(false)
        location?.apply {
            showLocationOnMap(this, mapDelegate, mapControl, viewModel)
        } ?: run {
            setMapControlCoordinates(mapControl, 0.toDouble(), 0.toDouble(), viewModel)
            pendingLocationRequests += PendingMapRequest(mapDelegate, mapControl, viewModel)
        }
    }

    //endregion

    fun handlePermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only LOCATION_REQUEST_CODE is handled; other codes are ignored.
        when (requestCode) {
            LOCATION_REQUEST_CODE -> {
                permissionRequested = false

                // Only the first entry of grantResults is checked.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scope.launch {
                        val location = getLocation(true)
                        location?.let {
                            deliverPendingLocations(it)
                        }
                        applyPendingMapDelegates()
                    }
                } else {
                    // When a rationale is due, the user is sent toward the app settings screen.
                    // Otherwise, waiting map delegates are dropped, but queued location requests
                    // are kept.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, ACCESS_FINE_LOCATION)) {
                        showSettingsDialog(R.string.LocationPermissionMessage, requestCode)
                    } else {
                        pendingMapDelegates.clear()
                    }
                }
            }
        }
    }

    // The settings screen is opened with LOCATION_REQUEST_CODE, so returning from it lands here
    // and checks permission again.
    fun handleRequestCode(requestCode: Int) {
        when (requestCode) {
            LOCATION_REQUEST_CODE -> {
                // If permission is still missing and no request is open, this asks again.
                if (ensureLocationPermission(requestCode)) {
                    scope.launch {
                        applyPendingMapDelegates()
                        val location = getLocation(true)
                        location?.let {
                            deliverPendingLocations(it)
                        }

                    }
                }
            }
            LOCATION_SETTINGS_REQUEST_CODE -> {
                // The settings resolution dialog has closed, so the next getLocation may run the
                // settings check again.
                updatesRequested = false
            }
        }
    }


    fun requestMapLocation(map: MapDelegate.MapDelegateHolder) {
        val mapDelegate = map.mapDelegate
        // With permission, the map is set up at once. Without it, the map waits in
        // pendingMapDelegates until a grant arrives.
        if (ensureLocationPermission(LOCATION_REQUEST_CODE)) {
            mapDelegate.requestSetup(false)
        } else {
            pendingMapDelegates += mapDelegate
        }
    }

    // Every queued request gets the same fix, and the queue is then cleared so each is served
    // once.
    private fun deliverPendingLocations(location: Location) {
        pendingLocationRequests.forEach {
            showLocationOnMap(location, it.mMapDelegate, it.mMapControl, it.mViewModel)
        }

        pendingLocationRequests.clear()
    }

    private fun applyPendingMapDelegates() {
        pendingMapDelegates.forEach {
            it.requestSetup(false)
        }

        pendingMapDelegates.clear()
    }

    // Returns true only when fine location is granted. Otherwise it returns false, and the outcome
    // comes later through handlePermissionResult.
    private fun ensureLocationPermission(requestCode: Int): Boolean {
        val permission = ContextCompat.checkSelfPermission(activity, ACCESS_FINE_LOCATION)
        return if (permission != PackageManager.PERMISSION_GRANTED) {
            if (!permissionRequested) {
                permissionRequested = true
                ActivityCompat.requestPermissions(activity, locationPermissions, requestCode)
            }
            false
        } else {
            true
        }
    }

    private fun setMapControlCoordinates(mapControl: MapControl, latitude: Double, longitude: Double, viewModel: ViewModelFields) {
        // Coordinates are written only when both binding paths are non-empty; a single configured
        // path writes nothing.
        if (mapControl.currentLatitude.isNullOrEmpty() || mapControl.currentLongitude.isNullOrEmpty()) {
            // Nothing to do.
            return
        }

        BindingResolver.setFieldValue(viewModel, mapControl.currentLatitude, latitude)
        BindingResolver.setFieldValue(viewModel, mapControl.currentLongitude, longitude)
    }

    private fun showLocationOnMap(location: Location?, mapDelegate: MapDelegate, mapControl: MapControl, viewModel: ViewModelFields) {
        // Both callers in this class pass a non-null fix, so the assertion holds for them. The
        // view-model write happens on the calling thread.
        setMapControlCoordinates(mapControl, location!!.latitude, location.longitude, viewModel)

        // Map calls are posted to the main looper rather than run inline.
        handler.post {
            mapDelegate.setCenter(LatLng(location.latitude, location.longitude))
            mapDelegate.requestSetup(true)
        }
    }

    // OK opens this app's details screen for a result under the given code. Cancel drops both
    // queues, so waiting maps and location requests are never served.
    private fun showSettingsDialog(message: Int, requestCode: Int) {

        fun showSettings() {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivityForResult(intent, requestCode)
        }

        MessageDispatcher.showAlertResources(null,
                message,
                R.string.Ok, { showSettings() },
                R.string.Cancel, {
            pendingMapDelegates.clear()
            pendingLocationRequests.clear()
        })


    }

    private fun removeLocationCallback() {
        // Called after the first fix and by stopLocationUpdates, and it unregisters this object.
        locationClient.removeLocationUpdates(this)
    }

    // A plain class, so the set compares entries by identity. Repeated calls with the same map add
    // separate entries, and each one is served.
    private class PendingMapRequest(
            var mMapDelegate: MapDelegate,
            var mMapControl: MapControl,
            var mViewModel: ViewModelFields)
}
