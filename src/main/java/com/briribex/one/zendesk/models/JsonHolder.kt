/*
 * Shares one Json instance that ignores unknown keys when decoding.
 */
package com.briribex.one.zendesk.models

import kotlinx.serialization.json.Json

object JsonHolder {
    val json = Json { ignoreUnknownKeys = true }
}
