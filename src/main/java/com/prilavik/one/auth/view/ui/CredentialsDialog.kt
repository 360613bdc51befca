/*
 * Builds a login dialog that cannot be dismissed by back press or outside touch, with username and
 * password fields, and reports what was entered through two callback properties. The constructor
 * builds the dialog at once and prefills the username from the injected UserIdHandler token.
 * Callers set onConfirm and onCancel, then call show, which also moves focus to the field that
 * still needs input.
 */
package com.prilavik.one.auth.view.ui

import android.content.Context
import android.net.Uri
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.briribex.one.common.UserIdHandler
import com.briribex.one.profile.models.R
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class CredentialsDialog(
        context: Context,
        private val serverUrl: String?,
        private val appId: String?
) : DIAware {
    //region variables
    override val di by closestDI(context)
    private lateinit var dialog: AlertDialog
    /**
     * Receives serverUrl and appId exactly as passed to the constructor, followed by the username
     * and password text; while null, the OK button just closes the dialog.
     */
    var onConfirm: ((String?, String?, String, String) -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    private val userIdHandler: UserIdHandler by instance()
    private lateinit var usernameView: EditText
    private lateinit var passwordView: EditText

    /**
     * This block sits after the di and userIdHandler declarations, so their delegates already
     * exist when createDialog reads the token.
     */
    init {
        createDialog(context)
    }
    //endregion

    //region setup
    private fun createDialog(context: Context) {
        usernameView = EditText(context).apply {
            hint = "Username"
            val token = userIdHandler.token
            // The stored token is URL-decoded before display, so "a%40b" shows as "a@b".
            if (token != null) setText(Uri.decode(token))
        }

        passwordView = EditText(context).apply {
            hint = "Password"
            inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_PASSWORD
        }

        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL

            addView(usernameView)
            addView(passwordView)
        }

        dialog = AlertDialog
            .Builder(context)
            .setTitle(R.string.Authentication)
            .setView(layout)
            .setCancelable(false)
            .setPositiveButton(com.briribex.one.profile.models.R.string.Ok) { _, _ ->
                onConfirm?.invoke(serverUrl, appId, usernameView.text.toString(), passwordView.text.toString())
            }
            .setNegativeButton(com.briribex.one.profile.models.R.string.Cancel) { _, _->
                onCancel?.invoke()
            }
            .setOnCancelListener {
                // Because setCancelable(false) blocks back press and outside touches, this fires
                // only when the dialog is cancelled from code, and it then reports the same way as
                // the Cancel button.
                onCancel?.invoke()
            }
            .create()
    }
    //endregion

    //region main
    fun show() {
        dialog.show()
        // The token is read again here, so a token set after construction changes which field gets
        // focus but not the prefilled text; a null or blank token focuses the username field.
        val token = userIdHandler.token
        if(token.isNullOrBlank()) {
            usernameView.requestFocus()
        } else {
            passwordView.requestFocus()
        }
    }
    //endregion
}
