/*
 * Lists four validity states and carries no data or behavior.
 */
package com.prilavik.one.utils

enum class ValidityState {
    Valid, Empty, Expired, Locked
}
