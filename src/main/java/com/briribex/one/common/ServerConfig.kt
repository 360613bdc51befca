package com.briribex.one.common

/**
 * The installed app's identity and version, as sent in request headers and written in the log
 * header. All values come from one object, so they always describe the same build.
 */
interface ServerConfig {
    /**
     * The version name, first in the log header.
     */
    val apiBaseUrl: String
    /**
     * The product token of the User-Agent header.
     */
    val apiKey: String
    val endpoints: Endpoints

    interface Endpoints {
        /**
         * The version code, after the version name in the log header.
         */
        val name: String
        /**
         * The version in the User-Agent header.
         */
        val productVersion: String
        /**
         * The version sent as X-Prilavik-MobileClient-Version.
         */
        val clientVersion: String
    }
}
