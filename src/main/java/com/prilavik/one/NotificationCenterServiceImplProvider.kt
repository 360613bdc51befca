/*
 * A binding body that constructs a new NotificationCenterServiceImpl on every invoke and hands it
 * the receiver's DI container.
 */
package com.prilavik.one

import com.prilavik.one.notificationcenter.NotificationCenterServiceImpl
import org.kodein.di.bindings.NoArgBindingDI

object NotificationCenterServiceImplProvider : (NoArgBindingDI<Any>) -> NotificationCenterServiceImpl {
    override fun invoke(receiver: NoArgBindingDI<Any>): NotificationCenterServiceImpl = NotificationCenterServiceImpl(receiver.di)
}
