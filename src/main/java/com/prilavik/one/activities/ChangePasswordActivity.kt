/*
 * Shows a change-password web page in a JavaScript-enabled WebView under a custom toolbar header,
 * with matching open and close transitions. A progress message shows while each page loads. The
 * URL uses the startup user store id when present and otherwise the user id token, plus an
 * identity-provider parameter. Nothing loads unless SecurityTokenStore allows a password change.
 */
package com.prilavik.one.activities

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.briribex.one.common.UserIdHandler
import com.briribex.one.common.http.OneServer
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.PrilavikOne
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.utils.IProgramCodeService
import com.prilavik.one.views.ScreenHeader
import org.kodein.di.DIAware
import org.kodein.di.instance

class ChangePasswordActivity : BaseActivity(), DIAware {

    /**
     * A getter is used, so changePasswordPage is read when metrics is read, not during
     * construction, even though it is declared below.
     */
    override val metrics: AppScreen
        get() = changePasswordPage

    private val changePasswordPage = AppScreen.changePassword

    /**
     * These are resolved from the Kodein container on first access, not at construction.
     */
    private val userIdHandler: UserIdHandler by instance()

    private val programCodeService: IProgramCodeService by instance()

    private val oneServer: OneServer by instance()

    override fun finish() {
        super.finish()
        // This uses the close animations to mirror the open ones set in onCreate.
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
        setContentView(2131558437)

        val toolbar = findViewById<ScreenHeader>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val supportActionBar = this.supportActionBar
        // The title, home and logo are hidden and a custom view is enabled, so the ScreenHeader
        // shows only its own content.
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false)
            supportActionBar.setDisplayShowCustomEnabled(true)
            supportActionBar.setDisplayShowHomeEnabled(false)
            supportActionBar.setDisplayUseLogoEnabled(false)
        }

        PrilavikOne.isActive()

        val webView = findViewById<WebView>(R.id.change_password_web_view)
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true

        findViewById<WebView>(R.id.change_password_web_view).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                dismissProgressDialog()
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // A redirect starts a new page, so show and dismiss can happen several times for
                // one load.
                showProgressMessage(com.briribex.one.profile.models.R.string.LoadingEllipsis)
            }
        }

        // When this is false the WebView is left empty.
        if (SecurityTokenStore.isChangePasswordAllowed) {
            val userStoreId = StartupDataManager.userStoreId
            // For example, a userStoreId of 42 gives the getMimeType() value followed by
            // "/account/changepassword/?oneAuthUserId=42" and the formatted provider parameter;
            // the provider is null if currentDetails is null.
            val changePasswordPath = if (userStoreId != null)
                oneServer.getMimeType() + "/account/changepassword/?oneAuthUserId=" + userStoreId + getString(com.briribex.one.profile.models.R.string.identity_provider_corp_param, programCodeService.currentDetails?.identityProvider)
            else {
                // With no token the query becomes "?Id=" with an empty value.
                val userId = userIdHandler.token ?: ""
                oneServer.getMimeType() + "/account/changepassword/?Id=$userId" + getString(com.briribex.one.profile.models.R.string.identity_provider_corp_param, programCodeService.currentDetails?.identityProvider)
            }

            findViewById<WebView>(R.id.change_password_web_view).loadUrl(changePasswordPath)
        }
    }

    override fun getContentView(): View {
        // This returns the layout's container view, not the WebView inside it.
        return this.findViewById(R.id.change_password_container)
    }
}
