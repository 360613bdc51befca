package com.prilavik.one.utils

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
}
