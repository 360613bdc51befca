package com.briribex.one.common

/**
 * Tenant brand colours; the same type as [BadgeCounter], whose members carry colour ints.
 */
typealias BrandPalette = BadgeCounter
