/*
 * Lenient Json instance that skips keys the target class does not declare.
 */
package com.briribex.one.activities.models

import kotlinx.serialization.json.Json

val firstJson =
    Json {
        ignoreUnknownKeys = true
    }
