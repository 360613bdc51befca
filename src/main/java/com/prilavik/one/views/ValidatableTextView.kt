package com.prilavik.one.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ValidatableTextView(context : Context, attr : AttributeSet) : AppCompatTextView(context, attr), ValidatableView {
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
     * This lets the adapter reach the superclass state; calling onCreateDrawableState here would
     * route back into this override.
     */
    override fun drawableStateFor(extraSpace: Int) : IntArray = super.onCreateDrawableState(extraSpace)
}
