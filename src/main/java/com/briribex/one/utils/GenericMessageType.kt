/*
 * Pairs each generic dialog kind with the string resources for its title and message, as read by
 * DialogHelper.showMessage.
 */
package com.briribex.one.utils

enum class GenericMessageType(val titleRes: Int, val messageRes: Int) {
    Error(R.string.Error_OopsAnErrorOccured, R.string.Error_PleaseTryAgainLater),
    NotSupportedVersion(R.string.Error_FeatureNotSupportedByAppVersion_Title, R.string.Error_FeatureNotSupportedByAppVersion_Message),
    ActivityExpired(R.string.Error_Oops, R.string.LinkHasExpired)
}
