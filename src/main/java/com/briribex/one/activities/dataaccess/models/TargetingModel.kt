/*
 * Wraps a Targeting's availability, converted through AvailabilityWindow.create, in a model; a
 * null Targeting gives null rather than a model with null availability.
 */
package com.briribex.one.activities.dataaccess.models

import com.briribex.one.activities.models.Targeting

data class TargetingModel(val availability: AvailabilityWindow?) {
    companion object {
        fun fromTargeting(targeting: Targeting?): TargetingModel? {
            if (targeting == null) {
                return null
            }

            return TargetingModel(AvailabilityWindow.create(targeting.availability))
        }
    }

    override fun toString(): String = "Targeting(availability=$availability)"
}
