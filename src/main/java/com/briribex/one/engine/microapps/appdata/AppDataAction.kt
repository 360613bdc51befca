/*
 * Holds a named action with its ordered parameters and optional service name.
 */
package com.briribex.one.engine.microapps.appdata

data class AppDataAction(
    val name: String,
    val parameters: List<AppDataParameter>,
    val serviceName: String?
)
