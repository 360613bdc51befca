/*
 * Kodein type reference that captures the HttpService type for dependency lookups.
 */
package com.briribex.one.activities.dataaccess

import com.briribex.one.common.http.HttpService
import org.kodein.di.TypeReference

class ApiClientTypeToken() : TypeReference<HttpService>()
