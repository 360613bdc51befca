/*
 * Binds ZendeskDataAccess to one ZendeskRepository per container, built with that container's di.
 */
package com.briribex.one.zendesk.dataaccess

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

val zendeskDataAccessModule = DI.Module("Zendesk Dataaccess") {
    bind<ZendeskDataAccess>() with singleton { ZendeskRepository(di) }
}
