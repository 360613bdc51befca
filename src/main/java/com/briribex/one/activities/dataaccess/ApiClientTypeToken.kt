package com.briribex.one.activities.dataaccess

import com.briribex.one.common.http.HttpService
import j.c.b.k_2

/**
 * Concrete subclass that fixes the type argument to HttpService.
 */
class ApiClientTypeToken() : k_2<HttpService>()
