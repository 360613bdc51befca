/*
 * Adds a banner view to a parent layout and slides it in or out, with isShown recording the last
 * direction played. Instances come only from Factory.create, which returns null when offline
 * client support is off, and constructing one inflates and attaches the view at once. The shared
 * animationListener makes the view visible as any animation starts and sets it GONE at the end
 * while PrilavikOne.isActive() returns true.
 */
package com.prilavik.one.main.view.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.prilavik.one.R
import com.prilavik.one.PrilavikOne
import com.prilavik.one.features.StartupDataManager

/**
 * Banner that is shown while the device is offline.
 */
class OfflineBanner private constructor(parent: ViewGroup, inflater: LayoutInflater) {
    /**
     * Initialized before animationListener, which reads it; each instance adds one more view to
     * parent as a side effect.
     */
    private val bannerView = inflateBanner(parent, inflater)
    private var isShown = false

    companion object Factory {
        /**
         * Create and inflate the banner if offline mode is supported.
         */
        fun create(parent: ViewGroup, inflater: LayoutInflater): OfflineBanner? {
            if (StartupDataManager.isOfflineClientSupport) {
                return OfflineBanner(parent, inflater)
            }
            return null
        }
    }

    /**
     * Inflate the banner and add it to the parent view.
     */
    private fun inflateBanner(parent: ViewGroup, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.offline_banner, parent, false)
        parent.addView(view)
        return view
    }

    /**
     * Called when the network state changes.
     */
    fun onConnectivityChanged(connected: Boolean) {
        if (isShown == connected) {
            // The value passed on is PrilavikOne.isActive(), not the connected argument.
            animateBanner(PrilavikOne.isActive())
        }
    }

    /**
     * Show or hide the network information banner.
     */
    fun animateBanner(connected: Boolean) {
        // Runs only when isShown equals the flag, so a repeated call in the same state does
        // nothing. Example: isShown false and connected false plays slide_out_top and sets isShown
        // true; a second call with false is then skipped.
        if (isShown == connected) {
            val animIn: Animation =
                if (!connected) AnimationUtils.loadAnimation(
                    PrilavikOne.instance,
                    R.anim.slide_out_top
                ) else AnimationUtils.loadAnimation(
                    PrilavikOne.instance, R.anim.slide_in_top
                )
            animIn.setAnimationListener(animationListener)
            bannerView.startAnimation(animIn)
            isShown = !connected
        }
    }

    private val animationListener: Animation.AnimationListener =
        object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                bannerView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                if (PrilavikOne.isActive()) {
                    bannerView.visibility = View.GONE
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        }
}
