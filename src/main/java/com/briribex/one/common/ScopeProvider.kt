package com.briribex.one.common

import kotlinx.coroutines.j0

interface ScopeProvider {
    val scope: j0
}
