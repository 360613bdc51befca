/*
 * Adds its fixed code to the given action queue, then returns true.
 */
package com.prilavik.one.actions

suspend fun goToCommentsActionCoroutine(queue: ActionsDelegate.ActionQueue): Boolean {

    queue.add(581)
    return true
}
