/*
 * Kotlin default bodies cover the three other callbacks, so an object expression that overrides
 * only onAnimationEnd is enough to react when an animation finishes.
 */
package com.prilavik.one.main.view.ui

import android.animation.Animator

/**
 * An animator listener whose start, cancel and repeat callbacks do nothing, so implementers only
 * write onAnimationEnd.
 */
interface AnimatorCallback : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
