/*
 * Maps a list to true when it is empty and to false otherwise.
 */
package com.briribex.one.activities.dataaccess

import androidx.arch.core.util.Function

class NonEmptyListMapper<I : Any?, O : Any?> : Function<List<*>, Boolean> {
    override fun apply(categories: List<*>): Boolean {
        return categories.isEmpty()
    }
}
