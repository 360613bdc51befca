package com.briribex.one.activities.dataaccess

import c.a.a.c.a

class NonEmptyListMapper<I : Any?, O : Any?> : a<List<*>, Boolean> {
    /**
     * Returns true for an empty list and false otherwise.
     */
    override fun a(categories: List<*>): Boolean {
        return categories.isEmpty()
    }
}
