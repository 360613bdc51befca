package com.briribex.one.common

/**
 * Every action suspends and must be called from a coroutine.
 */
interface SessionManager {
    suspend fun persistSession(message: Boolean)
    suspend fun restoreSession(message: Boolean)
    suspend fun validateSession(message: Boolean)
    suspend fun refreshSession()
    val isSessionActive: Boolean
    val isOnline: Boolean
    val isExpired: Boolean
}
