/*
 * Builds a Kodein DI module that binds the activity data source to one ActivitiesRepositoryImpl
 * and binds a SuspendAction that clears the ActivityConfiguration cache; getModule returns that
 * same module instance.
 */
package com.briribex.one.activities.dataaccess

import com.briribex.one.activities.dataaccess.models.ActivityConfiguration

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

object ActivitiesDataAccessModule {
    private val module = DI.Module("Activities Dataaccess") {
        // The repository is created once, on first lookup, and is given this container's di.
        bind<ActivityDataSource>() with singleton {
            ActivitiesRepositoryImpl(di)
        }
        bind<SuspendAction>() with singleton {
            object : SuspendAction {
                override suspend fun run() {
                    ActivityConfiguration.clearCache()
                }
            }
        }
    }

    fun getModule() = module
}
