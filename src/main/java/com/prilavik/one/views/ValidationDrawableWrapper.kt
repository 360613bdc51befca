/*
 * Adds one validation attribute to a wrapped view's drawable state. A changed state triggers a
 * refresh of the adaptee, which must be a View; onCreateDrawableState then asks the adaptee for
 * its states with one spare slot and merges the matching attribute into it.
 */
package com.prilavik.one.views

import android.view.View
import com.prilavik.one.PrilavikOne

internal class ValidationDrawableWrapper(private val adaptee: ValidatableView) : ValidatableView {
    companion object {
        private val drawableMerger = DrawableStateMerger()
        private val defaultStateIds = intArrayOf(com.briribex.one.profile.models.R.attr.state_default)
        private val validatedStateIds = intArrayOf(com.briribex.one.profile.models.R.attr.state_validated)
        private val unvalidatedStateIds = intArrayOf(com.briribex.one.profile.models.R.attr.state_unvalidated)
        private val errorStateIds = intArrayOf(com.briribex.one.profile.models.R.attr.state_error)
    }

    private var validationState = ValidatableView.ValidationState.Default

    override fun drawableStateFor(state: Int): IntArray {
        TODO("not implemented")
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Each local array holds one id, so one extra slot is reserved; for example, extraSpace 2
        // asks the adaptee for room for 3.
        val adapteeState = adaptee.drawableStateFor(extraSpace + 1)

        val localState = when (validationState) {
            ValidatableView.ValidationState.Default -> defaultStateIds
            ValidatableView.ValidationState.Validated -> validatedStateIds
            ValidatableView.ValidationState.Unvalidated -> unvalidatedStateIds
            ValidatableView.ValidationState.Error -> errorStateIds
        }

        return drawableMerger.mergeStates(adapteeState, localState)
    }

    override fun setValidationState(newState: ValidatableView.ValidationState) {
        if (this.validationState != newState) {
            validationState = newState
            (adaptee as View).refreshDrawableState()
        }
    }

    /**
     * Exists only to reach View.mergeDrawableStates, which is protected and so callable from a
     * View subclass; the single instance is built on the application object.
     */
    private class DrawableStateMerger() : View(PrilavikOne.instance) {

        fun mergeStates(a: IntArray, b: IntArray): IntArray = View.mergeDrawableStates(a, b)
    }
}
