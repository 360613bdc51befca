/*
 * Pairs an error category with a message, printed like "[1001: Network Connectivity] timeout".
 */
package com.briribex.one.shared.error

data class AppError(val type: ErrorType, val message: String) {
    override fun toString(): String {
        return "[$type] $message"
    }
}
