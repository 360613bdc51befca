/*
 * Creates one MainScope per holder; nothing here cancels it, so coroutines launched in it run
 * until they finish or the process ends.
 */
package com.prilavik.one

import com.briribex.one.common.ScopeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The application-wide coroutine scope: it lives as long as the process, runs on the main thread
 * by default, and one failed child does not cancel the others.
 */
class CoroutineScopeHolder : ScopeProvider {
    override val scope: CoroutineScope = MainScope()
}
