package com.briribex.one.activities.dataaccess

/**
 * An action that runs in a coroutine and has no result.
 */
interface SuspendAction {
    /**
     * Runs the action.
     */
    suspend fun run()
}
