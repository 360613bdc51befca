/*
 * A binding body that constructs a new UnreadTracker on each call from the receiver's DI
 * container.
 */
package com.prilavik.one

import com.prilavik.one.notificationcenter.UnreadTracker
import org.kodein.di.bindings.NoArgBindingDI

object UnreadTrackerProvider : (NoArgBindingDI<Any>) -> UnreadTracker {
    override fun invoke(receiver: NoArgBindingDI<Any>): UnreadTracker = UnreadTracker(receiver.di)
}
