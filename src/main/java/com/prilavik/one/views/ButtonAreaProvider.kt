package com.prilavik.one.views

import android.view.View

/**
 * Field view that exposes its button area.
 */
interface ButtonAreaProvider : FieldView {
    /**
     * The view that acts as this field's button area.
     */
    val buttonArea: View?
}
