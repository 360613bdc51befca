/*
 * Supplies user and tenant values; null ones reach analytics as the text "null".
 */
package com.briribex.one.shared.telemetry

interface UserDataProvider {
    val companyId: String?
    val oneUserId: Int?
    val briribexAccountId: Int?
    val isBriribexOneTenant: Boolean
    val oneAuthTenantId: String?
    val employerId: Int?
    val userStoreId: String?
    val authType: String?
}
