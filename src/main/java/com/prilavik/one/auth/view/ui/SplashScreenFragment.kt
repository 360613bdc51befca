package com.prilavik.one.auth.view.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.briribex.one.common.UserIdHandler
import com.briribex.one.common.http.OneServer
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R.array
import com.briribex.one.profile.models.R.string
import com.briribex.one.shared.telemetry.Authentication
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.R
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.auth.AuthStateMachine
import com.prilavik.one.auth.terms.SplashScreenViewModel
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.binding.RegistrationFormBinding as FragmentSplashScreenBinding
import com.bumptech.glide.Glide
import com.prilavik.one.utils.showToast
import org.kodein.di.instance

/**
 * Splash screen that allows the user to input their email, which is stored
 * as the user id used to complete authentication
 */
class SplashScreenFragment : BaseFragment(), BackHandler {

    private lateinit var binding: FragmentSplashScreenBinding
    private lateinit var viewModel: SplashScreenViewModel

    private val oneServer by instance<OneServer>()
    private val userIdHandler by instance<UserIdHandler>()
    override val metrics = AppScreen.authenticationSplash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model and its easter egg count outlive view
        // recreation.
        viewModel = ViewModelProvider(this).get(SplashScreenViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, and the root is returned for the fragment to attach.
        binding = FragmentSplashScreenBinding.inflate(inflater, null, false)
        binding.setViewModel(viewModel)
        // Needed so LiveData used in the layout bindings updates while the fragment's lifecycle is
        // active.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val parentView = requireView()

        val termsOfServiceText = parentView.findViewById<TextView>(R.id.terms_of_service_text)
        val termsOfServiceCheckboxText = parentView.findViewById<TextView>(R.id.privacy_statement_checkbox_text)
        val termsOfServiceHelp = parentView.findViewById<TextView>(R.id.privacy_statement)

        // Add ".movementMethod" to make the links clickable
        termsOfServiceText.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        termsOfServiceCheckboxText.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        termsOfServiceHelp.movementMethod = android.text.method.LinkMovementMethod.getInstance()

        val editText = parentView.findViewById<EditText>(R.id.email_login)

        val savedUserId = userIdHandler.token

        // Set saved email without suffix if suffix exists
        // The saved user id is URL-decoded before it is shown in the email box
        val decodedUserId = savedUserId?.let {
            val decodedToken = Uri.decode(it)
            val emailSuffix = getString(string.email_suffix)

            // The suffix is stripped only when it is non-empty and actually ends the decoded id. A
            // stored "abc" plus the suffix is shown as "abc", and any other id is shown whole.
            if (emailSuffix.isNotEmpty() and decodedToken.endsWith(emailSuffix)) {
                decodedToken.removeSuffix(emailSuffix)
            } else {
                decodedToken
            }
        }

        // If no id was saved, decodedUserId is null and the field stays empty. applyProgramDetails
        // runs later and replaces this text when a preauth username exists.
        editText.setText(decodedUserId)

        /* While the view model is ready, the IME "go" action of the email field triggers the login button;
        otherwise the editor action listener is removed. */
        viewModel.ready.observe(viewLifecycleOwner) {
            when (it) {
                true ->
                    requireView().findViewById<EditText>(R.id.email_login).setOnEditorActionListener { _, actionId, _ ->
                        when (actionId) {
                            EditorInfo.IME_ACTION_GO -> {
                                // The IME action goes through the button, so its validation and
                                // saving run unchanged.
                                requireView().findViewById<Button>(R.id.login_button).performClick()
                                true
                            }
                            else -> false
                        }
                    }
                else ->
                    requireView().findViewById<EditText>(R.id.email_login).setOnEditorActionListener(null)
            }
        }

        /*
        When the login button is clicked the user id (with the email suffix) and the server path are saved,
        and the activity is notified by calling "fragmentResult".
        */
        parentView.findViewById<Button>(R.id.login_button).setOnClickListener {
            CrashLogger.instance.info("Login button clicked", null, "SplashScreenFragment")
            /* The email and the server path must be filled in and the view model must be ready,
            otherwise a message is shown */
            if (requireView().findViewById<EditText>(R.id.email_login).text.isNotEmpty() &&
                requireView().findViewById<EditText>(R.id.server_url).text.isNotEmpty() &&
                viewModel.ready.value == true) {

                /* The email suffix is appended unless the user id already contains "@" */
                fun saveUserIdWithSuffix() {
                    val userId = requireView().findViewById<EditText>(R.id.email_login).text.toString()
                    val emailSuffix = getString(string.email_suffix)
                    val completeUserId =
                        if (emailSuffix.isEmpty() || userId.contains("@"))
                            userId
                        else
                            userId + emailSuffix
                    userIdHandler.token = completeUserId
                }

                saveUserIdWithSuffix()

                // The path is read from the text field, not the spinner, so a hand-typed URL takes
                // effect.
                oneServer.setPath(requireView().findViewById<EditText>(R.id.server_url).text.toString())
                telemetry.track(Authentication.UserId.Submit())
                (activity as ResultListener?)?.fragmentResult(this, true)

            } else {
                activity?.showToast(string.Login_AllInfoNeeded)
            }
        }

        /*
        When the clear program code button is clicked the stored program code is cleared
        and the activity is notified by calling "fragmentResult".
        */
        parentView.findViewById<Button>(R.id.clear_programcode_button).setOnClickListener {
            CrashLogger.instance.info("Clear program code button clicked", null, "SplashScreenFragment")
            SecurityTokenStore.saveProgramCode("")
            (activity as ResultListener?)
                ?.fragmentResult(this, true)
        }

        // Removes the back button if app is running on tablet
        if (AuthStateMachine.isTablet()) {
            val backButton = parentView.findViewById<ImageButton>(R.id.back_button)
            backButton.visibility = View.GONE
        }

        /*
        When the back button is clicked the stored program code is cleared
        and the activity is notified by calling "fragmentResult".
        */
        parentView.findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            CrashLogger.instance.info("Back button clicked", null, "SplashScreenFragment")
            SecurityTokenStore.saveProgramCode("")
            (activity as ResultListener?)
                ?.fragmentResult(this, true)
        }

        // Selects the current server path in the spinner and the server URL field
        val serverPaths = resources.getStringArray(array.prilavik_server_array).toList()
        val serverUrlSpinner = parentView.findViewById<Spinner>(R.id.server_url_spinner)
        serverUrlSpinner.setSelection((serverPaths.indexOf(oneServer.getMimeType())))
        val serverUrlText = parentView.findViewById<EditText>(R.id.server_url)
        serverUrlText.setText(oneServer.getMimeType())

        fun setupSpinner() {
            requireView().findViewById<Spinner>(R.id.server_url_spinner).onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {

                        override fun onItemSelected(parent: AdapterView<*>, view: View?, index: Int, id: Long) {
                            // Any pick in the spinner replaces whatever was typed in the URL
                            // field, including a custom path.
                            requireView().findViewById<EditText>(R.id.server_url).setText(
                                requireView().findViewById<Spinner>(R.id.server_url_spinner).selectedItem.toString())
                        }

                        override fun onNothingSelected(parent: AdapterView<*>) {
                        }
                    }
        }

        // The selection listener is attached in a runnable posted to the spinner, after the initial selection
        serverUrlSpinner.post { setupSpinner() }

        /*
        Once the easter egg is revealed, the server URL edit text, the dropdown and the
        clear program code button are shown; otherwise they are hidden
         */
        viewModel.easterEggRevealed.observe(viewLifecycleOwner) {
            // A null value is treated as not revealed, so the hidden controls stay gone.
            val easterEggRevealed = it == true
            requireView().findViewById<EditText>(R.id.server_url).visibility = if (easterEggRevealed) View.VISIBLE else View.GONE
            requireView().findViewById<Spinner>(R.id.server_url_spinner).visibility = if (easterEggRevealed) View.VISIBLE else View.GONE
            requireView().findViewById<Button>(R.id.clear_programcode_button).visibility = if (easterEggRevealed) View.VISIBLE else View.GONE
        }

        SecurityTokenStore.getProgramDetails()?.logoUrl?.let {
            Glide.with(this@SplashScreenFragment)
                .load(it)
                .into(requireView().findViewById<ImageView>(R.id.logo))
        }

        requireView().findViewById<ImageView>(R.id.logo).setOnClickListener {
            // Each tap raises the count by one. The view model decides when easterEggRevealed
            // changes.
            viewModel.updateEggCount(viewModel.easterEggCount + 1)
        }

        requireView().findViewById<ImageView>(R.id.logo).setOnLongClickListener {
            context?.let { context ->
                viewModel.sendLogs(context)
            }
            // Returning true consumes the long press, so the tap handler does not also count an
            // egg tap.
            true
        }

        applyProgramDetails()
    }

    /*
    When the phone's back button is pressed the stored program code is cleared
    */
    override fun onBackPressed() {
        SecurityTokenStore.saveProgramCode("")
    }

    override fun canHandleBack(): Boolean = true

    private fun applyProgramDetails() {
        SecurityTokenStore.getProgramDetails()?.let { details ->
            val context = context ?: return
            CrashLogger.instance.info("Applying program code details to splash screen", null, "SplashScreenFragment")
            details.logoUrl?.let { logoUrl ->
                Glide.with(this@SplashScreenFragment)
                    .load(logoUrl)
                    .placeholder(CircularProgressDrawable(context).apply {
                        setStyle(CircularProgressDrawable.LARGE)
                        start()
                    })
                    .into(requireView().findViewById<ImageView>(R.id.logo))
            }
            details.emailHint?.let {
                requireView().findViewById<EditText>(R.id.email_login).hint = it
            }
            details.loginDescription?.let {
                requireView().findViewById<TextView>(R.id.login_description).text = it
            }

            requireView().findViewById<EditText>(R.id.email_login).also { emailLogin ->
                emailLogin.isEnabled = true
                val username = SecurityTokenStore.getPreauthUsername()
                // This runs after the saved id was put in the field at startup. A non-blank
                // preauth username therefore overrides it, and a blank one only moves focus to the
                // field.
                if (username.isNullOrBlank()) {
                    emailLogin.requestFocus()
                } else {
                    emailLogin.setText(username)
                }
            }
        }
    }

    companion object {
        const val TAG = "SplashScreenFragment"
    }
}
