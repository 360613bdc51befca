/*
 * Lists carousel sections, each with a distinct power-of-two bitValue so several can share one
 * integer mask. Undefined is 0.
 */
package com.briribex.one.shared.tracking

enum class CarouselSection(val bitValue: Int) {
    Featured(1),
    OtherThingsToDo(2),
    TopPicksForYou(4),
    Trending(8),
    Wellbeing(16),
    IndividualEngagement(32),
    IndividualInclusion(64),
    ManagerEngagement(128),
    MyPlan(256),
    Undefined(0);

    companion object {
        /**
         * An unknown name yields Undefined instead of an exception.
         */
        fun fromName(name: String): CarouselSection {
            return try {
                CarouselSection.valueOf(name)
            } catch (ex: Exception) {
                CarouselSection.Undefined
            }
        }
    }
}
