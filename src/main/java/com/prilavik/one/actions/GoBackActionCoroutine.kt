/*
 * Adds a fixed code to the action queue and always returns true.
 */
package com.prilavik.one.actions

suspend fun goBackActionCoroutine(queue: ActionsDelegate.ActionQueue): Boolean {

    queue.add(658)
    return true
}
