/*
 * Puts a fixed code on the action queue and always reports success.
 */
package com.prilavik.one.actions

suspend fun goToDetailActionCoroutine(queue: ActionsDelegate.ActionQueue): Boolean {

    queue.add(750)
    return true
}
