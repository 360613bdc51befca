/*
 * Attribute keys whose constant names label the user data sent with each tracked event.
 */
package com.briribex.one.shared.telemetry

internal enum class UserDataKey {
    companyId,
    employerId,
    briribexAccountId,
    briribexOneTenant,
    oneAuthTenantId,
    oneUserId,
    userStoreId,
    authType
}
