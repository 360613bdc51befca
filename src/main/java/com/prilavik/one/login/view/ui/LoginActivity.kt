package com.prilavik.one.login.view.ui

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.briribex.one.common.ITenantSettings
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R
import com.briribex.one.shared.telemetry.Authentication
import com.prilavik.one.auth.view.ui.AuthenticateFragment
import com.prilavik.one.auth.view.ui.BackHandler
import com.prilavik.one.auth.view.ui.PinConfirmationFragment
import com.prilavik.one.auth.view.ui.ResultListener
import com.prilavik.one.auth.AuthStateMachine
import com.prilavik.one.auth.AuthStateMachine.Step
import com.prilavik.one.auth.AuthV3TokenHandler
import com.prilavik.one.auth.Authenticator
import com.prilavik.one.auth.PINEntryHandler
import com.prilavik.one.auth.PinSetupHandler
import com.prilavik.one.auth.ProgramCodeHandler
import com.prilavik.one.auth.dataaccess.StartupTask
import com.prilavik.one.auth.TermsOfUseHandler
import com.prilavik.one.auth.TokenHandler
import com.prilavik.one.auth.UserIdHandler
import com.prilavik.one.base2.BaseActivity
import org.kodein.di.instance

/**
 * Shows the authentication step passed in the intent and reacts to the results of the
 * displayed fragments, restarting the [AuthStateMachine] where needed.
 *
 * @see [AuthStateMachine].
 */
class LoginActivity : BaseActivity(), BaseActivity.NoAuthGuard, ResultListener
{
   // Resolved through the DI container on first access.
   private val tenantSettings: ITenantSettings by instance()

   private fun showRequestedFragment()
   {
      // Handle the current state of the Fragment and initialize the first/current fragment
      (intent.getSerializableExtra("com.prilavik.one.EXTRA_FRAGMENT_TO_DISPLAY") as? Step)?.let {
         // A missing extra, or one that is not a Step, shows nothing, and so do Steps not listed
         // here.
         requestedFragment ->
         when (requestedFragment)
         {
            Step.Token -> TokenHandler(this).presentFragment(this)
            Step.ProgramCode -> ProgramCodeHandler(this).presentFragment(this)
            Step.PinSetup -> PinSetupHandler(this).presentRegistration(this)
            Step.PinEntry -> PINEntryHandler(this).showPinTouchFragment(this)
            Step.AuthV3Token -> AuthV3TokenHandler(this, di).loginWithBrowser(this)
            Step.TermsOfUse -> TermsOfUseHandler(this).presentFragment(this)
            Step.UserId -> UserIdHandler(this).presentFragment(this)
            else -> {}
         }
      }
   }

   /**
    * Creates the background vector-drawable for LoginActivity
    * 
    * @param context - the current Activity
    */
   private fun createSplashBackground(context: Activity): VectorDrawableCompat?
   {
      return VectorDrawableCompat.create(
         context.resources, R.drawable.ic_backgroundsplashscreen, context.theme
      )
   }

   /**
    * Creates the simple colored background for LoginActivity
    *
    * @param context - the current context
    */
   private fun createLoginBackground(context: Context): ColorDrawable
   {
      return ColorDrawable(ContextCompat.getColor(context, R.color.login_background_color))
   }

   /**
    * AuthenticateFragment: on success the startup is refreshed with the tenant settings,
    * otherwise the user is logged out.
    *
    * everything else -> restart the [AuthStateMachine]
    */
   override fun fragmentResult(fragment: Fragment, success: Boolean, resultCode: Int)
   {
      // Both outcomes are logged, e.g. "XFragment finished unsuccessfully".
      CrashLogger.error(
         "${fragment::class.java.simpleName} finished ${if (success) "" else "un"}successfully",
         tag = "LoginActivity"
      )
      if (fragment is AuthenticateFragment)
      {
         if (success)
         {
            // Telemetry is recorded before the startup refresh begins.
            telemetry.track(Authentication.Token.Submit())
            StartupTask.refresh(tenantSettings, this)
         }
         else
         {
            // A failed AuthenticateFragment logs the user out instead of restarting the state
            // machine.
            Authenticator.logoutUser(this, di)
         }
      }
      else
      {
         // Every other fragment restarts the state machine, whether it succeeded or not. A finished PIN confirmation or
         // fingerprint step leaves its container, which is drawn over the later steps' container.
         if (fragment.id == R.id.login_content_layout) supportFragmentManager.beginTransaction().remove(fragment).commit()
         AuthStateMachine.restart()
      }
   }

   override fun getContentView(): View = findViewById(R.id.loginActivityRootView)

   companion object {}

   override fun finish()
   {
      super.finish()
      // Must follow super.finish() so this animation replaces the default exit transition.
      overridePendingTransition(R.anim.hold, R.anim.activity_slide_out_to_bottom)
   }

   /**
    * Handles going back only when the top fragment of the backstack is a [BackHandler] that allows it.
    *
    * A PinConfirmationFragment falls back to the default back behaviour.
    * Any other such fragment handles the back press itself and the [AuthStateMachine] is restarted.
    */
   override fun onBackPressed()
   {
      // With an empty back stack the press is consumed and the activity stays open.
      if (supportFragmentManager.backStackEntryCount > 0)
      {
         // The top of the back stack is the last entry.
         val index = supportFragmentManager.backStackEntryCount - 1
         val backEntry: FragmentManager.BackStackEntry = supportFragmentManager.getBackStackEntryAt(index)

         val fragment = supportFragmentManager.findFragmentByTag(backEntry.name)
         if (fragment is BackHandler)
         { //generic FragmentHandler to block back functionality when desired

            // When the handler refuses, the press is swallowed and nothing happens.
            if (fragment.canHandleBack())
            {
               if (fragment is PinConfirmationFragment)
               {
                  // The default behaviour pops the back stack.
                  super.onBackPressed()
               }
               else
               {
                  // The fragment handles the press first, then the state machine starts over.
                  fragment.onBackPressed()
                  AuthStateMachine.restart()
               }
            }
         }
      }
   }

   override fun onCreate(savedInstanceState: Bundle?)
   {
      super.onCreate(savedInstanceState)
      setContentView(2131558445)

      // Handle default background based on resource value
      window.setBackgroundDrawable(
         if (resources.getBoolean(2131034118))
         {
            createLoginBackground(this)
         }
         else
         {
            createSplashBackground(this)
         }
      )

      // Handle the current state of the Fragment and initialize the first/current fragment
      showRequestedFragment()

      // Sets the user-visible hint on attached fragments and clears it on detach, then unregisters these callbacks
      supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks()
      {
         // Registered with recursive set to false, so only fragments of this manager, not their
         // children, are reported.
         override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context)
         {
            super.onFragmentAttached(fm, f, context)
            f.userVisibleHint = true
         }

         override fun onFragmentDetached(fm: FragmentManager, f: Fragment)
         {
            super.onFragmentDetached(fm, f)
            f.userVisibleHint = false
            // The first detach removes these callbacks, so fragments added later no longer get the hint
            // set.
            supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
         }
      }, false)

      // Runs on every onCreate, including recreation from savedInstanceState, after the requested
      // fragment and the callbacks are set up.
      AuthStateMachine.restart()
   }
}
