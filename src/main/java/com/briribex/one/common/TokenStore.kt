package com.briribex.one.common

interface TokenStore {
    /**
     * Non-null, unlike AppStartupState.token, which may be null.
     */
    var token: String
}
