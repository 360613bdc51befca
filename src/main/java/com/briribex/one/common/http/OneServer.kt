package com.briribex.one.common.http

/**
 * The configured server and its trusted hosts; the same type as [ContentAccess].
 */
typealias OneServer = ContentAccess
