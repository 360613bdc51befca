package com.briribex.one.common

/**
 * Holder of the user id entered at sign-in; the same type as [TokenStore].
 */
typealias UserIdHandler = TokenStore
