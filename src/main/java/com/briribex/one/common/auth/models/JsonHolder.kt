/*
 * Holds one shared Json configuration that skips keys the target class doesn't declare.
 */
package com.briribex.one.common.auth.models

import kotlinx.serialization.json.Json

internal val jsonFormat = Json {
    ignoreUnknownKeys = true
}
