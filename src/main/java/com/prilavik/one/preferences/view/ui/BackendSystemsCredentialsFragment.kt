/*
 * Shows a credentials form for one backend system, which is passed as a parcelable argument
 * through create(). The system's credentialState string picks the message, its colour, the input
 * hints and which buttons are visible. The negative button saves the typed username and password
 * through saveSystemCredentials and pops the fragment when that returns true. The positive button
 * asks for confirmation, then sends an HTTP DELETE to clear the saved credentials. Both actions
 * run as coroutines on the main thread under a Job that lives from onCreate to onDestroy.
 */
package com.prilavik.one.preferences.view.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.briribex.one.profile.models.R
import com.briribex.one.androidext.KeyboardUtils
import com.briribex.one.shared.tracking.AppScreen
import com.prilavik.one.actions.saveSystemCredentials
import com.prilavik.one.backend.BackendSystem
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.binding.ScreenFormBinding
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.image.viewmodel.MessageDispatcher
import com.prilavik.one.utils.SystemsDelegate
import com.prilavik.one.utils.showToast
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class BackendSystemsCredentialsFragment : BaseFragment(), CoroutineScope {

  private lateinit var binding: ScreenFormBinding
  /**
   * Created in onCreate and cancelled in onDestroy; coroutineContext reads it, so launch must not
   * be called before onCreate.
   */
  private lateinit var job: Job
  private val screen = AppScreen.accountCredentials

  override val coroutineContext: CoroutineContext
    get() = job + Dispatchers.Main

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    job = Job()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = ScreenFormBinding.inflate(inflater, container, false)
    // A missing argument throws, so the fragment has to be built through create().
    val backendSystem = readBackendSystemArgument()
        ?: throw IllegalStateException("Need to pass a BackendSystem instance when using BackendSystemCredentialsFragment.")

    binding.setHeaderTitle(backendSystem.systemName)

    // Clearing credentials is only offered from API level 3 on
    if (SystemsDelegate.apiLevel >= 3) {
      binding.positiveButton.visibility = View.VISIBLE
    } else {
      binding.positiveButton.visibility = View.GONE
    }

    // Set message

    when (backendSystem.credentialState) {
      "NoLogonSaved" -> {
        binding.messageView.text = getString(R.string.Creds_LogonNoSaved)
        binding.messageView.setTextColor(Color.RED)

        binding.positiveButton.visibility = View.GONE
      }

      "LogonSavedAndValid" -> {
        binding.messageView.text = getString(R.string.Creds_LogonSavedAndValid)
        binding.messageView.setTextColor(Color.parseColor("#009933"))

        binding.inputField.hint = getString(R.string.HiddenSecurity)
        // The password field is emptied, so the user must retype it before Update passes the
        // emptiness check.
        binding.secondaryInputField.setText("")
        binding.negativeButton.text = getString(R.string.Update)
      }

      "LogonSavedButInvalid" -> {
        binding.messageView.text = getString(R.string.Creds_LogonSavedButInvalid)
        binding.messageView.setTextColor(Color.RED)

        binding.inputField.hint = getString(R.string.HiddenSecurity)
        binding.secondaryInputField.setText("")
      }

      "Unknown" -> {
        binding.messageView.text = getString(R.string.Unknown)
        binding.messageView.setTextColor(Color.RED)
      }
    }
    // Register listener
    binding.negativeButton.setOnClickListener { v ->
      KeyboardUtils.hideKeyboard(v)

      try {
        val username = binding.inputField.text.toString()
        val password = binding.secondaryInputField.text.toString()

        // If either field is empty, only a failure toast is shown and no request is made.
        if (username.isEmpty() || password.isEmpty()) {
          activity?.let { it.showToast(R.string.Login_LoginFailed) }
        } else {
          // The coroutine runs after this try block has returned, so the catch below does not
          // cover exceptions thrown inside it.
          launch {
            val baseActivity = activity as BaseActivity? ?: return@launch
            if (saveSystemCredentials(
                baseActivity, username, password, backendSystem.systemName)
            ) {
              // The fragment is popped only when the save returns true; on false the form stays
              // open.
              baseActivity.supportFragmentManager.popBackStack()
            }
          }
        }
      } catch (e: NullPointerException) {
        activity?.let { it.showToast(R.string.Login_LoginFailed) }
      }
    }
    // Register listener
    binding.positiveButton.setOnClickListener {
      // clearCredentials runs only from the alert's positive action; choosing No does nothing.
      MessageDispatcher.showAlertResources(
          messageRes = R.string.ClearCredentialsQuestion,
          positiveTextRes = R.string.Yes,
          positiveAction = {
            clearCredentials()
          },
          negativeTextRes = R.string.No)
    }

    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    job.cancel()
  }

  companion object {

    fun create(system: BackendSystem): BackendSystemsCredentialsFragment {
      val fragment = BackendSystemsCredentialsFragment()
      val args = Bundle()
      args.putParcelable(ARG_BACKEND_SYSTEM, system)
      fragment.arguments = args
      return fragment
    }

    /**
     * This is the single key used by both create and readBackendSystemArgument.
     */
    private const val ARG_BACKEND_SYSTEM = "com.prilavik.one.args.BACKEND_SYSTEM"
  }

  override val metrics: AppScreen
    get() = screen

  override fun onDestroyView() {
    super.onDestroyView()
  }

  private fun clearCredentials(): Job {
    return launch {
      val baseActivity = activity as? BaseActivity ?: return@launch
      // Reads the system from the arguments again and returns silently if none is stored.
      val backendSystem = readBackendSystemArgument() ?: return@launch
      baseActivity.showProgressDialog(getString(R.string.ClearingCredentials))
      // For example, a systemName of "ERP" gives "credential/ERP".
      val resource = "credential/${backendSystem.systemName}"
      val response = HttpHelper.delete(resource)
      // The dialog is dismissed before the status is checked, so it closes on both success and
      // failure.
      baseActivity.dismissProgressDialog()

      // 204 (No Content) signals that the credentials were removed
      if (response.response?.code == 204) {
        baseActivity.showToast(R.string.ClearCredentialsSuccess)
        // The new state is stored through SystemsDelegate.updateSystem before the fragment is
        // popped.
        backendSystem.credentialState = "NoLogonSaved"
        SystemsDelegate.updateSystem(backendSystem)
        baseActivity.supportFragmentManager.popBackStack()
      } else {
        baseActivity.showToast(R.string.ClearCredentials_Error)
      }
    }
  }

  private fun readBackendSystemArgument(): BackendSystem? =
      arguments?.getParcelable(ARG_BACKEND_SYSTEM)
}
