/*
 * A binding body that returns the HttpHelper object itself and ignores the receiver, so every
 * caller shares it.
 */
package com.prilavik.one

import com.prilavik.one.http.HttpHelper
import org.kodein.di.bindings.NoArgBindingDI

object HttpHelperProvider : (NoArgBindingDI<Any>) -> HttpHelper {
    override fun invoke(receiver: NoArgBindingDI<Any>): HttpHelper = HttpHelper
}
