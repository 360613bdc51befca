/*
 * Kodein type reference that captures the ContentAccess type for dependency lookups.
 */
package com.briribex.one.activities.dataaccess

import com.briribex.one.common.http.ContentAccess
import org.kodein.di.TypeReference

class RequestInfoTypeToken() : TypeReference<ContentAccess>()
