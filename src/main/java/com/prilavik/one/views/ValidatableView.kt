/*
 * Views implementing this take one of four validation states and supply drawable state arrays.
 */
package com.prilavik.one.views

interface ValidatableView {

    enum class ValidationState(private val code: Int) {
        Default(1),
        Validated(2),
        Unvalidated(3),
        Error(4)
    }

    fun setValidationState(field: ValidationState)
    fun drawableStateFor(extraSpace: Int): IntArray
    fun onCreateDrawableState(extraSpace: Int): IntArray
}
