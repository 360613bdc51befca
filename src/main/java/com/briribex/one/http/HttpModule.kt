/*
 * Registers HTTP bindings in a DI module: the shared OkHttpClient singleton, two host-keyed
 * factories under the same tag that return the default headers as a map or as OkHttp Headers, and
 * the singleton ContentAccess. DefaultHeaders uses that ContentAccess to decide which hosts get
 * the bearer token.
 */
package com.briribex.one.http

import android.content.Context
import com.briribex.one.common.http.ContentAccess
import okhttp3.Headers
import okhttp3.OkHttpClient
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.direct
import org.kodein.di.factory
import org.kodein.di.singleton

fun createHttpModule(context: Context) = DI.Module(
        name = "Http",
        init = {
            bind<OkHttpClient>() with singleton {
                HttpClientFactory.createOkHttpClient(context, di)
            }
            bind<Map<String, String>>(tag = "com.briribex.one.http.DEFAULT_HEADERS") with factory { host: String ->
                DefaultHeaders.buildHeaderMap(context, di.direct, host)
            }

            bind<Headers>(tag = "com.briribex.one.http.DEFAULT_HEADERS") with factory { host: String ->
                DefaultHeaders.toHeaders(context, di.direct, host)
            }

            bind<ContentAccess>() with singleton { ServerUrlManager(context, di) }

        }
)
