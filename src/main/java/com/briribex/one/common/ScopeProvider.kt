/*
 * Supplies a CoroutineScope for callers to launch coroutines in.
 */
package com.briribex.one.common

import kotlinx.coroutines.CoroutineScope

interface ScopeProvider {
    val scope: CoroutineScope
}
