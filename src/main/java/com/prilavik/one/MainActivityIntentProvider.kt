/*
 * A factory binding body that takes a Context argument and returns an explicit Intent targeting
 * MainActivity. The binding receiver is not used.
 */
package com.prilavik.one

import android.content.Context
import android.content.Intent
import com.prilavik.one.main.view.ui.MainActivity
import org.kodein.di.bindings.BindingDI

object MainActivityIntentProvider : (BindingDI<Any>, Context) -> Intent {
    override fun invoke(receiver: BindingDI<Any>, context: Context): Intent = Intent(context, MainActivity::class.java)
}
