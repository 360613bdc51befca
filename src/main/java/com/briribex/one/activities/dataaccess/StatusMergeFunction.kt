package com.briribex.one.activities.dataaccess

import com.briribex.one.common.ResourceStatus

internal object StatusMergeFunction {
    // The status with the highest ordinal wins; a missing status counts as the first one.
    fun invoke(vararg statuses: ResourceStatus?): ResourceStatus =
        ResourceStatus.values()[statuses.map { it?.ordinal ?: 0 }.maxOrNull() ?: 0]
}
