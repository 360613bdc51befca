/*
 * Collects the Zendesk bindings by importing the data-access module into one Kodein module.
 */
package com.briribex.one.zendesk

import com.briribex.one.zendesk.dataaccess.zendeskDataAccessModule
import org.kodein.di.DI

val zendeskModule = DI.Module("Zendesk") {
    import(zendeskDataAccessModule)
}
