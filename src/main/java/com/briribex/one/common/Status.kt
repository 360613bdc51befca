package com.briribex.one.common

/**
 * Loading state of a resource; the same type as [ResourceStatus].
 */
typealias Status = ResourceStatus
