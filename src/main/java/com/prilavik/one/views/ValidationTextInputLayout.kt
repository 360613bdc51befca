package com.prilavik.one.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

class ValidationTextInputLayout(context : Context, attr : AttributeSet) : TextInputLayout(context, attr), ValidatableView {


    /**
     * Drawable state and validation state both go through one adapter bound to this view.
     */
    // Not a lazy delegate: the superclass constructor asks for the drawable state before this
    // class's fields are initialized.
    private var adapter : ValidatableView? = null
    private val validatableViewAdapter : ValidatableView
        get() = adapter ?: ValidationDrawableWrapper(this).also { adapter = it }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        return validatableViewAdapter.onCreateDrawableState(extraSpace)
    }

    override fun setValidationState(newState: ValidatableView.ValidationState) {
        validatableViewAdapter.setValidationState(newState)
    }

    /**
     * true maps to Validated and false to Unvalidated; no other state can be set through this
     * method.
     */
    fun setValid(isValid : Boolean){
        setValidationState(when(isValid){true -> ValidatableView.ValidationState.Validated
                               false -> ValidatableView.ValidationState.Unvalidated})
    }

    /**
     * This lets the adapter reach the superclass state; calling onCreateDrawableState here would
     * route back into this override.
     */
    override fun drawableStateFor(extraSpace: Int) : IntArray = super.onCreateDrawableState(extraSpace)
}
