/*
 * Enumerates error categories, each with a numeric code and a readable label that toString joins.
 */
package com.briribex.one.shared.error

/**
* Describes overall category of the error
*/
enum class ErrorType(val code: Int, val description: String) {
    NETWORK(1001, description = "Network Connectivity"),
    DATA_CONTRACT(1002, description = "Data Contract Failure"),
    SERVER(1003, description = "Server Error"),
    STORAGE(1004, description = "Storage"),
    SECURE_STORAGE(1005, description = "Secure Storage"),
    APPLICATION(1006, description = "Application");

    /**
     * Yields "code: description", e.g. "1004: Storage"; AppError embeds this inside its square
     * brackets.
     */
    override fun toString(): String {
        return "${code}: ${description}"
    }
}
