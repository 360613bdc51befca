package com.briribex.one.activities.dataaccess

import com.briribex.one.common.http.ContentAccess
import j.c.b.k_2

/**
 * Concrete subclass that fixes the type argument to ContentAccess.
 */
class RequestInfoTypeToken() : k_2<ContentAccess>()
