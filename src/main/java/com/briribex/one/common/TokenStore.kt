package com.briribex.one.common

interface TokenStore {
    /**
     * Null until a user id has been stored.
     */
    var token: String?
}
