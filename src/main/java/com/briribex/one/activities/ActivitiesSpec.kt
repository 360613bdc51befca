package com.briribex.one.activities

import com.briribex.one.activities.dataaccess.ActivitiesDataAccessModule
import org.kodein.di.Kodein

/**
 * Activities feature module; all its bindings come from the imported data-access module.
 */
val activitiesSpec = Kodein.Module("Activities") {
    import(ActivitiesDataAccessModule.module)
}
