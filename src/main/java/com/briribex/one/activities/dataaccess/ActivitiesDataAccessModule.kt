package com.briribex.one.activities.dataaccess

import com.briribex.one.activities.dataaccess.models.ActivityConfiguration

import j.c.a.DI
import j.c.a.bind
import j.c.a.singleton

object ActivitiesDataAccessModule {
    private val module = DI.Module("Activities Dataaccess") {
        // One shared repository for the container.
        bind<ActivityDataSource>() with singleton {
            ActivitiesRepositoryImpl(di)
        }
        bind<SuspendAction>() with singleton {
            // Running this action clears the ActivityConfiguration cache.
            object : SuspendAction {
                override suspend fun run() {
                    ActivityConfiguration.clearCache()
                }
            }
        }
    }

    fun getModule() = module
}
