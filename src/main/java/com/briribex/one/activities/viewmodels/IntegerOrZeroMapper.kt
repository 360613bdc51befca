package com.briribex.one.activities.viewmodels

import c.a.a.c.a

class IntegerOrZeroMapper : a<Int?, Int?> {
    override fun a(value: Int?): Int {
        // Null becomes 0, so downstream never sees null despite the Int? type.
        return value ?: 0
    }
}
