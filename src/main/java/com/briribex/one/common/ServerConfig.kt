package com.briribex.one.common

/**
 * The API base URL, API key and endpoint URLs all come from one object, so they always describe
 * the same server.
 */
interface ServerConfig {
    val apiBaseUrl: String
    val apiKey: String
    val endpoints: Endpoints
    
    interface Endpoints {
        val gatewayUrl: String
        val oneBaseUrl: String
        val authUrl: String
    }
}
