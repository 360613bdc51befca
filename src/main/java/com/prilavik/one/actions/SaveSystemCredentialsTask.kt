/*
 * Posts a user's credentials for one system to the server behind a progress dialog. On success it
 * marks that system's credential state and shows a success toast. Otherwise it shows the server's
 * message, or a generic error, as a toast.
 */
package com.prilavik.one.actions

import com.briribex.one.common.http.JsonObjectResult
import com.briribex.one.profile.models.R
import com.briribex.one.utils.LocaleInfoProvider
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.image.viewmodel.MessageDispatcher
import com.prilavik.one.utils.SystemsDelegate
import org.json.JSONObject

suspend fun saveSystemCredentials(context: BaseActivity, username: String, password: String, systemId: String): Boolean {
    val message = context.getString(R.string.Login_SavingCredentials)
    // The dialog is dismissed right after the request returns, whatever the outcome, so it never
    // stays up past the call.
    context.showProgressDialog(message)

    val postParameters = JSONObject().apply {
        put("username", username)
        put("password", password)
        put("systemId", systemId)
        put("language", LocaleInfoProvider.localeInfo.language)
    }

    val result = HttpHelper.delete("credential/setcredentials", postParameters)
    context.dismissProgressDialog()

    var resultMessage: String? = null
    var success = false

    // Any result that is not a JsonObjectResult leaves success false and resultMessage null. That
    // case then falls through to the generic error message.
    when (result) {

        is JsonObjectResult -> {
            success = result.data.optBoolean("Success")

            // update credential state for system if save was successful
            if (success) {
                // The system is matched by comparing systemName against systemId. If no system
                // matches, the safe call skips the update and the success toast is still shown.
                SystemsDelegate
                        .copySystems()
                        .find { it.systemName == systemId }
                        ?.apply { credentialState = "LogonSavedAndValid" }
                MessageDispatcher.showToastResource(R.string.SystemSaveSuccess)
                // Returning here skips the message handling below, so a successful save shows only
                // the success toast.
                return success
            }

            // optString returns an empty string when "Message" is missing, and the blank check
            // below then replaces it.
            resultMessage = result.data.optString("Message")
        }
        else -> {}
    }

    if (resultMessage.isNullOrBlank())
        resultMessage = context.getString(R.string.CredentialsMessage_Error)

    if (!success)
        // The non-null assertion holds because a null or blank message was replaced just above.
        MessageDispatcher.showToastMessage(resultMessage!!)

    return success
}
