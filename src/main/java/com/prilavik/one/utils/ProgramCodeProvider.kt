package com.prilavik.one.utils

import android.app.Activity
import androidx.lifecycle.LiveData
import com.briribex.one.common.auth.models.CompanyProgramCodeMapItem
import com.briribex.one.common.auth.models.ProgramDetails

interface ProgramCodeProvider {

    /**
     * Returns null when the code does not resolve. The callback reports each outcome with this
     * call's forceRefresh flag.
     */
    suspend fun resolveCode(code: String, callback: ResolveCallback? = null, forceRefresh: Boolean = false): ProgramDetails?

    val currentDetails: ProgramDetails?

    suspend fun updateCompanyList(query: String)

    /**
     * This is a list of the companies returned by the v2/app/programcodes call
     */
    val companyList: LiveData<List<CompanyProgramCodeMapItem>>

    /**
     * Handles an onboarding (invitation) link opened in [activity] while no token is stored: the
     * link's code is resolved and saved as the program code, and sign-in starts again from there.
     */
    suspend fun handleOnboardingLink(activity: Activity, pinCode: String, recoveryCode: String)
}
