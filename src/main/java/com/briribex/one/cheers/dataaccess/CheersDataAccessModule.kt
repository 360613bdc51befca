/*
 * Binds CheersRepository to one CheersRepositoryImpl that every retrieval shares, built with the
 * container.
 */
package com.briribex.one.cheers.dataaccess

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

val cheersDataAccessModule = DI.Module("Cheers DataAccess") {
    bind<CheersRepository>() with singleton { CheersRepositoryImpl(di) }
}
