package com.briribex.one.common.models

import kotlinx.serialization.json.Json

val serializer = Json {
    // Properties equal to their defaults are still written, so encoded JSON lists every field.
    encodeDefaults = true
}
