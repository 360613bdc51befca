/*
 * Supplies the current company, user, account and tenant details to shared telemetry. Every
 * property reads StartupDataManager, UserData or SecurityTokenStore again on each access, so
 * values follow current state rather than a snapshot.
 */
package com.prilavik.one.telemetry

import com.briribex.one.shared.telemetry.UserDataProvider
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.features.UserData

class ProgramDetailsProvider : UserDataProvider {
    override val companyId: String? get() = StartupDataManager.companyId
    override val oneUserId: Int? get() = UserData.oneUserId?.toInt()
    override val briribexAccountId: Int? get() = StartupDataManager.startupData?.briribexAccountId
    override val isBriribexOneTenant: Boolean get() = SecurityTokenStore.programDetails?.briribexONETenant ?: false
    override val oneAuthTenantId: String? get() = StartupDataManager.oneAuthTenantId
    override val employerId: Int? get() = StartupDataManager.employerId
    override val userStoreId: String? get() = StartupDataManager.userStoreId
    /**
     * When program details are absent, authType reports the literal string "NULL" and
     * isBriribexOneTenant reports false rather than null.
     */
    override val authType: String get() = SecurityTokenStore.programDetails?.authType ?: "NULL"
}
