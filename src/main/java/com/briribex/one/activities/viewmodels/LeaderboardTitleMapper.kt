/*
 * Chooses the team total or the personal total string resource from a Boolean.
 */
package com.briribex.one.activities.viewmodels

import androidx.arch.core.util.Function
import com.briribex.one.R

class LeaderboardTitleMapper : Function<Boolean?, Int?> {
    override fun apply(isTeam: Boolean?): Int {
        // A null input throws NullPointerException.
        return if (isTeam!!) {
            R.string.TeamTotal
        } else {
            R.string.YourTotal
        }
    }
}
