package com.briribex.one.common

/**
 * App and server build information; the same type as [ServerConfig].
 */
typealias AppInfo = ServerConfig
