package com.briribex.one.activities.viewmodels

import c.a.a.c.a
import com.briribex.one.R

class LeaderboardTitleMapper : a<Boolean?, Int?> {
    override fun a(isTeam: Boolean?): Int {
        // A null input throws NullPointerException here; true selects the team string.
        return if (isTeam!!) {
            R.string.TeamTotal
        } else {
            R.string.YourTotal
        }
    }
}
