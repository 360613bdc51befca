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
import com.prilavik.one.binding.FragmentBackendSystemsCredentialsBinding
import com.prilavik.one.http.HttpHelper
import com.prilavik.one.image.viewmodel.MessageDispatcher
import com.prilavik.one.utils.SystemsDelegate
import com.prilavik.one.utils.showToastById
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class BackendSystemsCredentialsFragment : BaseFragment(), CoroutineScope {

  private lateinit var binding: FragmentBackendSystemsCredentialsBinding
  private lateinit var job: Job
  private val screen = AppScreen.accountCredentials

  /**
   * Launched coroutines run on the main thread until onDestroy cancels job, so they can outlive
   * the fragment's view.
   */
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
    binding = FragmentBackendSystemsCredentialsBinding.inflate(inflater, container, false)
    // The fragment must be built through create(); without the argument, onCreateView throws.
    val backendSystem = readBackendSystemArgument()
        ?: throw IllegalStateException("Need to pass a BackendSystem instance when using BackendSystemCredentialsFragment.")

    binding.setHeaderTitle(backendSystem.systemName)

    // Clearing credentials is only offered from API level 3 on
    if (SystemsDelegate.apiLevel >= 3) {
      binding.clearButton.visibility = View.VISIBLE
    } else {
      binding.clearButton.visibility = View.GONE
    }

    // Set message

    when (backendSystem.credentialState) {
      "NoLogonSaved" -> {
        binding.systemStatus.text = getString(R.string.Creds_LogonNoSaved)
        binding.systemStatus.setTextColor(Color.RED)

        // This overrides the API-level check above: with no saved logon there is nothing to clear.
        binding.clearButton.visibility = View.GONE
      }

      "LogonSavedAndValid" -> {
        binding.systemStatus.text = getString(R.string.Creds_LogonSavedAndValid)
        binding.systemStatus.setTextColor(Color.parseColor("#009933"))

        binding.userName.hint = getString(R.string.HiddenSecurity)
        binding.userPassword.setText("")
        binding.saveButton.text = getString(R.string.Update)
      }

      "LogonSavedButInvalid" -> {
        binding.systemStatus.text = getString(R.string.Creds_LogonSavedButInvalid)
        binding.systemStatus.setTextColor(Color.RED)

        binding.userName.hint = getString(R.string.HiddenSecurity)
        binding.userPassword.setText("")
      }

      "Unknown" -> {
        binding.systemStatus.text = getString(R.string.Unknown)
        binding.systemStatus.setTextColor(Color.RED)
      }
    }
    // Register listener
    binding.saveButton.setOnClickListener { v ->
      KeyboardUtils.hideKeyboard(v)

      try {
        val username = binding.userName.text.toString()
        val password = binding.userPassword.text.toString()

        // Empty input shows the login-failed toast and never calls the backend.
        if (username.isEmpty() || password.isEmpty()) {
          activity?.let { showToastById(it, R.string.Login_LoginFailed) }
        } else {
          launch {
            // If the fragment has been detached by the time this runs, activity is null and
            // nothing is saved.
            val baseActivity = activity as BaseActivity? ?: return@launch
            if (saveSystemCredentials(
                baseActivity, username, password, backendSystem.systemName)
            ) {
              baseActivity.m0().W0()
            }
          }
        }
      } catch (e: NullPointerException) {
        activity?.let { showToastById(it, R.string.Login_LoginFailed) }
      }
    }
    // Register listener
    binding.clearButton.setOnClickListener {
      MessageDispatcher.showAlertResources(
          messageRes = R.string.ClearCredentialsQuestion,
          positiveRes = R.string.Yes,
          onPositive = {
            clearCredentials()
          },
          negativeRes = R.string.No)
    }

    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    job.cancel()
  }

  companion object {

    /**
     * Stores the system as a Parcelable argument so that readBackendSystemArgument can read it
     * back later.
     */
    fun create(system: BackendSystem): BackendSystemsCredentialsFragment {
      val fragment = BackendSystemsCredentialsFragment()
      val args = Bundle()
      args.putParcelable(ARG_BACKEND_SYSTEM, system)
      fragment.arguments = args
      return fragment
    }

    /**
     * The same key is used to write the argument in create and to read it in
     * readBackendSystemArgument.
     */
    private const val ARG_BACKEND_SYSTEM = "com.prilavik.one.args.BACKEND_SYSTEM"
  }

  override fun getAppScreen() = screen

  override fun onDestroyView() {
    super.onDestroyView()
  }

  private fun clearCredentials(): Job {
    return launch {
      val baseActivity = activity as? BaseActivity ?: return@launch
      // A missing argument ends the coroutine before the progress dialog is shown.
      val backendSystem = readBackendSystemArgument() ?: return@launch
      baseActivity.showProgressDialog(getString(R.string.ClearingCredentials))
      // For a systemName of "Payroll", the resource is "credential/Payroll".
      val resource = "credential/${backendSystem.systemName}"
      val response = HttpHelper.delete(resource)
      // Dismissed before the status check, so the dialog closes on both success and failure.
      baseActivity.dismissProgressDialog()

      // 204 (No Content) signals that the credentials were removed
      if (response.response?.i() == 204) {
        showToastById(baseActivity, R.string.ClearCredentialsSuccess)
        // Keeps the stored system in step with the server by marking it as having no saved logon.
        backendSystem.credentialState = "NoLogonSaved"
        SystemsDelegate.updateSystem(backendSystem)
        baseActivity.m0().W0()
      } else {
        showToastById(baseActivity, R.string.ClearCredentials_Error)
      }
    }
  }

  private fun readBackendSystemArgument(): BackendSystem? =
      arguments?.getParcelable(ARG_BACKEND_SYSTEM)
}
