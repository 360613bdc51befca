/*
 * Registers a Kodein DI module named Activities that imports the data-access module's bindings.
 */
package com.briribex.one.activities

import com.briribex.one.activities.dataaccess.ActivitiesDataAccessModule
import org.kodein.di.DI

val activitiesModule = DI.Module("Activities") {
    import(ActivitiesDataAccessModule.getModule())
}
