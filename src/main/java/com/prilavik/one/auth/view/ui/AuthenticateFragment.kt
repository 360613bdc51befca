/*
 * Hosts the web sign-in page in a WebView and turns the token that the page posts back into a
 * success or failure result for the hosting login activity. onCreateView clears cookies and cache
 * and sets up a WebViewClient that fills stored credentials or the saved user id into finished
 * pages. The same client handles HTTP auth, SSL errors, mailto links and cookie saving, and a
 * WebChromeClient drives the progress bar and file uploads. onCreateView then builds the sign-in
 * address and loads it. The page calls the JavascriptBridge exposed as "external", which parses
 * the token and reports a Boolean to the activity's ResultListener. signInUrl is set before
 * loading so later page loads can be checked against its origin.
 */
package com.prilavik.one.auth.view.ui

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.briribex.one.common.LogSender
import com.briribex.one.common.UserIdHandler
import com.briribex.one.common.timing.Timer
import com.briribex.one.common.http.OneServer
import com.briribex.one.profile.models.R
import com.briribex.one.shared.telemetry.Authentication
import com.briribex.one.shared.telemetry.Timing
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.PrilavikOne
import com.prilavik.one.auth.AuthStateMachine
import com.prilavik.one.auth.Authenticator
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.auth.dataaccess.TokenResponse
import com.prilavik.one.audio.services.ResourceIdResolver
import com.prilavik.one.image.viewmodel.MessageDispatcher
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.binding.FragmentAuthenticateBinding
import com.prilavik.one.login.view.ui.LoginActivity
import com.prilavik.one.utils.CookieBridge
import com.prilavik.one.utils.IProgramCodeService
import com.prilavik.one.utils.SecurePreferences
import com.prilavik.one.utils.showToast
import java.net.HttpURLConnection
import kotlinx.coroutines.launch
import org.json.JSONException
import org.kodein.di.instance

/**
 * canHandleBack always returns true, so every back press reaches onBackPressed here.
 */
class AuthenticateFragment : BaseFragment(), BackHandler {

    private val logHelper: LogSender by instance()
    private val userIdHandler: UserIdHandler by instance()
    private val programCodeService: IProgramCodeService by instance()
    private val oneServer: OneServer by instance()
    private val eventTimer: Timer by instance()

    private lateinit var binding: FragmentAuthenticateBinding

    /**
     * Stays null until onCreateView builds the address; while it is null, isSignInOrigin returns
     * false and stored credentials are never injected.
     */
    private var signInUrl: String? = null

    override val metrics: AppScreen = AppScreen.authentication

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Ends the token-validation timing stage, tagged as a web update, when the fragment
        // attaches; the bridge stops the same stage again once a token parses.
        eventTimer.stop(Timing.Stage.tokenValidation, mapOf(
                Timing.Key.tokenUpdateType to Timing.TokenValidation.Source.web
        ))
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Hard cast: the fragment must be hosted by LoginActivity, or view creation throws
        // ClassCastException.
        val mActivity = activity as LoginActivity
        mActivity.showProgressDialog(getString(R.string.LoggingIn))

        binding = FragmentAuthenticateBinding.inflate(layoutInflater)
        val rootView = binding.root

        // Cookies are cleared before any page is loaded into the WebView.
        PrilavikOne.clearCookies()

        logger.info("Loading authentication WebView...")

        mActivity.showProgressMessage(R.string.Authenticating)

        binding.webBrowser.settings.javaScriptEnabled = true
        binding.webBrowser.settings.domStorageEnabled = true
        // The page reaches this object as window.external. A null activity drops the result, and a
        // non-null activity must implement ResultListener for the cast to succeed.
        binding.webBrowser.addJavascriptInterface(JavascriptBridge {
            (activity as ResultListener?)?.fragmentResult(this, it)
        }, "external")
        binding.webBrowser.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Stored credentials go only into pages whose scheme, host and port match
                // signInUrl. Uri reports a missing port as -1, so a page with an explicit 443 does
                // not match an address that has no port.
                BaseActivity.credentials?.takeIf { isSignInOrigin(url) }?.let { credentials ->
                    val username = escapeJs(Uri.decode(credentials.username))
                    val password = escapeJs(Uri.decode(credentials.password))

                    //Inject username and password into the form if we have them
                    val inject1 = "function injectCredentials(id){var u = document.getElementById(id); if(u){u.value = '$username';} }; var usernameIds = ['UserName', 'username', 'Username', 'Email']; usernameIds.forEach(injectCredentials);"
                    // After the username ids are filled, this fills the field with id 'password'
                    // and submits its form, so the page posts without any user action.
                    val loadPassword = " var passwordField = document.getElementById('password'); if (passwordField) { passwordField.value = '$password'; passwordField.form.submit(); };"
                    // Both parts run in a single evaluateJavascript call, username first and
                    // password second.
                    val injectPasswordCode = inject1 + loadPassword

                    view.evaluateJavascript(injectPasswordCode, null)
                }

                // Missing details or a null flag count as enabled; only an explicit false turns
                // prefill off. Unlike the block above, this runs on every finished page, whatever
                // its origin.
                if (programCodeService.currentDetails?.prefillUsername != false) {
                    val token = userIdHandler.token
                    if (!token.isNullOrBlank()) {
                        val username = escapeJs(Uri.decode(token))
                        val inject1 = "function injectCredentials(id){var u = document.getElementById(id); if(u){u.value = '$username';} }; var usernameIds = ['UserName', 'username', 'Username', 'Email']; usernameIds.forEach(injectCredentials);"
                        view.evaluateJavascript(inject1, null)
                    }
                }

                // The progress dialog is dismissed after every finished page, whether or not
                // anything was injected.
                mActivity.dismissProgressDialog()
            }

            //Override if the server requires a user to type their user credentials.
            override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler?, host: String?, realm: String?) {
                // When the fragment is detached, no dialog is shown and the handler is neither
                // proceeded nor cancelled.
                context?.let {
                    val dialog = CredentialsDialog(it, host, realm).apply {
                        onConfirm = { _, _, user, password ->
                            handler?.proceed(user, password)
                        }
                        onCancel = {
                            handler?.cancel()
                        }
                    }
                    dialog.show()
                }

            }
            // The default WebViewClient cancels the load. The dialog shown below only reports the
            // error and closes the screen.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                super.onReceivedSslError(view, handler, error)
                context?.let {
                    // URLs longer than 40 characters are cut to their first 30 plus an ellipsis,
                    // so a 55-character URL shows 31 characters. Shorter URLs leave shortUrl null
                    // and are left out of the message.
                    val shortUrl = if (error.url.length > 40) {
                        error.url.substring(0, 30) + "\u2026"
                    } else {
                        null
                    }
                    var e = ""
                    // Maps the primary error code to a name that is used both for choosing the
                    // branch and in the message text.
                    when(error.primaryError) {
                        SslError.SSL_DATE_INVALID -> e = "SSL_DATE_INVALID"
                        SslError.SSL_EXPIRED -> e = "SSL_EXPIRED"
                        SslError.SSL_IDMISMATCH -> e = "SSL_IDMISMATCH"
                        SslError.SSL_INVALID -> e = "SSL_INVALID"
                        SslError.SSL_NOTYETVALID -> e = "SSL_NOTYETVALID"
                        SslError.SSL_UNTRUSTED -> e = "SSL_UNTRUSTED"
                        else -> e = "SSL_ERROR_UNKNOWN"
                    }
                    // An untrusted certificate gets a sign-out alert: its action records a forced
                    // sign-out, finishes the activity and logs the user out.
                    if (e == "SSL_UNTRUSTED") {
                        val errorTitle = PrilavikOne.instance.resources.getString(R.string.CertificateError_Title)
                        val errorMessageResource = PrilavikOne.instance.resources.getString(R.string.CertificateError_Message)
                        val actionTitle = PrilavikOne.instance.resources.getString(R.string.Logout)

                        MessageDispatcher.showAlertMessage(errorTitle, errorMessageResource, actionTitle, {
                            telemetry.track(Authentication.SignOut.ForcedSignOut(Authentication.SignOut.ForceSignOutReason.certificateError))
                            activity?.finish()
                            Authenticator.logoutUser(di = di)
                        })
                    } else {
                        // Every other error shows the error name, plus the shortened URL when
                        // there is one. The dialog can't be cancelled, and OK finishes the
                        // activity.
                        val baseErrorMessage = getString(R.string.SSL_Message) + e
                        val sslErrorMessage = if (shortUrl != null) {
                            baseErrorMessage + getString(R.string.SSLError_Message) + shortUrl
                        } else {
                            baseErrorMessage
                        }
                        AlertDialog.Builder(it)
                                .setTitle(R.string.SSL_Title)
                                .setMessage(sslErrorMessage)
                                .setPositiveButton(R.string.Ok) { dialog, _ ->
                                    activity?.finish()
                                    dialog.dismiss()
                                }
                                .setCancelable(false)
                                .create()
                                .show()
                    }
                }

                // Logged even when no dialog could be shown because the context was null.
                logger.error("SSL error received: $error")
            }
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // WebViews do not have any default methods for handling mailto intent urls like this. So we override the default behavior.
                if (url?.startsWith("mailto:", true) == true) {
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                    startActivity(
                        Intent.createChooser(
                        intent,
                        getString(R.string.ChooseApplication)
                        ))
                    // Returning true signifies that our app will handle this link, false indicates we do not.
                    // Since we want to handle this link when it is click, we return true and allow the user to pick which of their apps
                    // they want to use.
                    return true
                }

                // Cookies are saved for every non-mailto URL before the WebView is left to load
                // it.
                if (url != null) {
                    CookieBridge.saveCookies(url)
                }

                // If we don't have a specific override set for the given url then delegate handling to the default.
                return super.shouldOverrideUrlLoading(view, url)
            }

            // Newer platforms call this request-based variant. It turns the request into a string
            // and reuses the String overload, so a null request is treated like a null URL.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString()

                return shouldOverrideUrlLoading(view, url)
            }
        }


        // Passes the files picked in the chooser back to the web page
        var uploadMessage: ValueCallback<Array<Uri>>? = null
        // The contract passes the chooser intent through unchanged. FileChooserParams.parseResult
        // gives null on cancel, and the callback forwards that value and then clears
        // uploadMessage, so each callback gets exactly one value.
        val fileCallback = registerForActivityResult(object : ActivityResultContract<Intent, Array<Uri>?>() {
            override fun createIntent(context: Context, input: Intent): Intent {
                return input
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Array<Uri>? {
                return WebChromeClient.FileChooserParams.parseResult(resultCode, intent)
            }
        }, { result ->
            uploadMessage?.onReceiveValue(result)
            uploadMessage = null
        })

        binding.webBrowser.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {

                // Show the load progress of our login
                with(binding.progressBar) {
                    // The bar shows while progress is below 100 and is hidden once it reaches 100.
                    if (newProgress < 100 && visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                    progress = newProgress
                    if (progress == 100) {
                        visibility = View.GONE
                    }
                }
            }

            override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
                // If we left some previous callback hanging, cancel it.
                if (uploadMessage != null) {
                    // Answering the earlier callback with null keeps an older upload request from
                    // being left without a reply.
                    uploadMessage?.onReceiveValue(null)
                    uploadMessage = null
                }
                try {
                    uploadMessage = filePathCallback
                    // If no app can handle the intent, uploadMessage stays set. The next chooser
                    // request then answers it with null.
                    fileCallback.launch(fileChooserParams.createIntent())
                } catch (e: ActivityNotFoundException) {

                    // Catch if a file upload was fired but the user doesn't have a file manager application installed
                    logger.error("Could not open file chooser app for authentication screen file upload.", e)
                    context?.let {
                        it.showToast(R.string.NoURLApp_Error)
                    }
                }

                // Returning true tells the WebView that we handle the file chooser request.
                return true
            }
        }

        // Form data is not saved, the cache is cleared and not used, and file and content access
        // stay enabled for uploads.
        binding.webBrowser.settings.saveFormData = false
        binding.webBrowser.settings.setAppCacheEnabled(false)
        binding.webBrowser.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webBrowser.settings.allowFileAccess = true
        binding.webBrowser.settings.allowContentAccess = true
        binding.webBrowser.clearCache(true)

        // A blank configured signInUrl counts as missing. The fallback then builds the address
        // from the server base plus an id and an identity-provider parameter, each taking the
        // resource value first and the stored value second.
        val prefilledUrl = programCodeService.currentDetails?.signInUrl?.let {
            if (it.isBlank()) {
                null
            } else it
        } ?: run {
            // An empty customer-domain resource falls back to the saved user id token.
            val id = getString(ResourceIdResolver.getCustomerDomainResId()).takeIf { it.isNotEmpty() }
                ?: userIdHandler.token
            val hint = getString(ResourceIdResolver.getIdentityProviderCorpValueResId()).takeIf { !it.isNullOrEmpty() }
                ?: programCodeService.currentDetails?.identityProvider
            // The hint is formatted into the identity_provider_corp_param string, and the result
            // is appended straight after the id.
            val allowCaching = getString(R.string.identity_provider_corp_param, hint)

            "${oneServer.getMimeType()}/account/signin/?id=$id$allowCaching&force=true"
        }

        // Set before loadUrl so that onPageFinished can compare every finished page against this
        // origin.
        signInUrl = prefilledUrl
        binding.webBrowser.loadUrl(prefilledUrl)

        return rootView
    }

    // True when the url has the same scheme, host and port as the sign-in address
    private fun isSignInOrigin(url: String?): Boolean {
        // Returns false when either address is missing; otherwise scheme and host are compared
        // without case, and ports must match exactly.
        val expected = signInUrl?.let { Uri.parse(it) } ?: return false
        val actual = url?.let { Uri.parse(it) } ?: return false
        return expected.scheme.equals(actual.scheme, true) &&
                expected.host.equals(actual.host, true) &&
                expected.port == actual.port
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private fun escapeJs(value: String?): String? = value
            ?.replace("\\", "\\\\")
            ?.replace("'", "\\'")
            ?.replace("\n", "\\n")
            ?.replace("\r", "\\r")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Safe cast here: if the host is not a LoginActivity, the header button gets no icon
        // instead of throwing.
        val loginActivity = activity as? LoginActivity
        binding.header.setEndButton(
            loginActivity?.let { ContextCompat.getDrawable(it, R.drawable.ic_question_circle) },
            true,
            requireContext().getString(R.string.HelpNoun),
            View.OnClickListener { promptToSendLogs() }
        )
    }

    /**
     * Back first walks the WebView history. On the first page it clears sign-in state without
     * leaving the screen.
     */
    override fun onBackPressed() {
        val webBrowser = view?.findViewById<WebView>(R.id.webBrowser)
        if (webBrowser?.canGoBack() == true) {
            webBrowser.goBack()
        } else {
            // In program-code mode the saved program code and the PIN are cleared. When that mode
            // is off, or on a tablet, the saved user id and the PIN are cleared instead. With no
            // program details on a phone, nothing is cleared.
            if (SecurityTokenStore.programDetails?.programCodeEnabled == true) {
                SecurityTokenStore.saveProgramCode("")
                SecurePreferences.edit().remove("com.prilavik.one.PREF_KEY_PIN").apply()
            } else if (SecurityTokenStore.programDetails?.programCodeEnabled == false || AuthStateMachine.isTablet()) {
                userIdHandler.token = null
                SecurePreferences.edit().remove("com.prilavik.one.PREF_KEY_PIN").apply()
            }
        }
    }

    override fun canHandleBack(): Boolean {
        return true
    }

    /**
     * Hard cast: a host that is not a LoginActivity throws before any dialog appears.
     */
    private fun promptToSendLogs() {
        val activity = activity as LoginActivity

        // The dialog is built inside lifecycleScope, so it is tied to the fragment's lifecycle.
        lifecycleScope.launch {
            AlertDialog.Builder(activity)
                    .setMessage(R.string.SendLogsLogin)
                    .setPositiveButton(R.string.SendLogsAction) { _, _ ->
                        sendLogs(activity)
                    }
                    .setNegativeButton(R.string.Cancel) { _, _ -> }
                    .show()
        }
    }

    private fun sendLogs(activity: LoginActivity) {
        lifecycleScope.launch {
            // Suspends while the user is prompted. Only the two error results below produce a
            // toast; every other result is silent.
            val result = logHelper.promptUserToSendLogs(activity)

            val messageRes = when (result) {
                LogSender.LogSendResult.NO_APP_INSTALLED_ERROR -> R.string.NoEmailApp_Error
                LogSender.LogSendResult.IO_ERROR -> R.string.CouldNotCreateLog
                else -> null
            }

            if (messageRes != null) {
                Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Receives the token response posted by the sign-in page
    private inner class JavascriptBridge(private val callback: (Boolean) -> Unit) {

        /**
         * A capitalised alias, so the page can call either spelling and reach the same handler.
         */
        @JavascriptInterface
        fun Notify(response: String?) = notify(response)

        /**
         * JavascriptInterface methods run on a WebView background thread, not the UI thread, and
         * the callback is invoked from that thread.
         */
        @JavascriptInterface
        fun notify(response: String?) {
            // Stays null when the response is empty or fails to parse, so the failure message
            // falls back to a null detail.
            var createdToken: TokenResponse? = null

            if (response != null && !response.isBlank()) {
                try {
                    val parsedToken = SecurityTokenStore.parseJsonToken(response)
                    createdToken = parsedToken

                    // The timer stops as soon as parsing succeeds, whether the token reports
                    // success or failure.
                    eventTimer.stop(Timing.Stage.tokenValidation, mapOf(
                            Timing.Key.tokenUpdateType to Timing.TokenValidation.Source.web
                    ))

                    // On success the result goes to the activity and the method returns early,
                    // skipping the failure toast.
                    if (parsedToken.success) {
                        callback(true)
                        return
                    } else {
                        logger.error("Error getting token: ${parsedToken.message} ${parsedToken.statusCode}")
                        telemetry.track(Authentication.Token.Error("Error getting token: ${parsedToken.message} ${parsedToken.statusCode}"))
                    }
                } catch (e: JSONException) {
                    telemetry.track(Authentication.Token.Error("Error parsing and saving full access token" + e))
                    logger.error("Error parsing and saving full access token", e)
                }
            } else {
                telemetry.track(Authentication.Token.Error("Error getting token, response is null or empty"))
                logger.error("Error getting token, response is null or empty")
            }

            // A 403 status is shown as the user-deleted message. Any other failure shows the
            // token's own message, which is null if no token was parsed.
            val errorMessageResource = PrilavikOne.instance.resources.getString(R.string.AuthenticationFailedFormat, when (createdToken?.statusCode) {
                HttpURLConnection.HTTP_FORBIDDEN -> PrilavikOne.instance.resources.getString(R.string.AuthenticationUserDeleted_Error)
                else -> createdToken?.message
            })
            MessageDispatcher.showToastMessage(errorMessageResource)
            // Every failure path, including empty or unparseable responses, ends by reporting
            // false to the activity.
            callback(false)
        }
    }

    companion object {
        const val TAG = "AuthenticateFragment"
    }
}
