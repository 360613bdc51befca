package com.briribex.one.common

import java.time.Instant

interface TimestampStore {
    /**
     * Null when no timestamp is stored; setting null clears it.
     */
    var timestamp: Instant?
}
