/*
 * Builds the Cheers DI module from the data-access bindings it imports.
 */
package com.briribex.one.cheers

import com.briribex.one.cheers.dataaccess.cheersDataAccessModule
import org.kodein.di.DI

val cheersModule = DI.Module("Cheers") {
    import(cheersDataAccessModule)
}
