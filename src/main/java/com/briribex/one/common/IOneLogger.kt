package com.briribex.one.common

/**
 * The logger interface under the name most callers import; the same type as [Logger].
 */
typealias IOneLogger = Logger
