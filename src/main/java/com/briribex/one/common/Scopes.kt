package com.briribex.one.common

/**
 * Application coroutine scope holder; the same type as [ScopeProvider].
 */
typealias Scopes = ScopeProvider
