package com.briribex.one.common

import java.time.Instant

interface TimestampStore {
    /**
     * Non-null, so there is no "unset" value; a default must be supplied.
     */
    var timestamp: Instant
}
