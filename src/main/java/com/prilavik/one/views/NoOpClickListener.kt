/*
 * Click listener that ignores every click, shared as one instance.
 */
package com.prilavik.one.views

import android.view.View

internal object NoOpClickListener : View.OnClickListener {

    override fun onClick(v: View) = Unit

}
