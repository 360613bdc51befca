/*
 * A binding body that builds a new PushNotificationUtils on each invoke from the receiver's DI
 * container.
 */
package com.prilavik.one

import com.prilavik.one.features.PushNotificationUtils
import org.kodein.di.bindings.NoArgBindingDI

object SupportLogSenderFactory : (NoArgBindingDI<Any>) -> PushNotificationUtils {
    override fun invoke(receiver: NoArgBindingDI<Any>): PushNotificationUtils = PushNotificationUtils(receiver.di)
}
