/*
 * Shows the auth lock screen layout in a full-screen dialog with a white background. A toolbar
 * menu click starts a coroutine on the main thread that calls SecurityTokenStore.validate and
 * dismisses the dialog when the result is anything other than ValidityState.Locked. These
 * coroutines run under a Job created in onCreateView and cancelled in onDestroy.
 */
package com.prilavik.one.activities

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.prilavik.one.R
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.base2.BaseDialogFragment
import com.prilavik.one.utils.ValidityState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AuthLockScreen : BaseDialogFragment(), CoroutineScope {
    private lateinit var job: Job
    /**
     * Coroutines launched here run on the main thread and are tied to job, so cancelling it also
     * stops a validate call that is still pending.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.auth_lock_screen_view, container, false)
        // The job is created here, so coroutineContext must not be read before onCreateView has
        // run.
        job = Job()

        root.findViewById<Toolbar>(R.id.toolbar).apply {
            setOnMenuItemClickListener {
                launch {
                    if (SecurityTokenStore.validate() != ValidityState.Locked) this@AuthLockScreen.dialog?.dismiss()
                }

                // Returning true marks the menu click as handled right away, whatever the later
                // validation result is.
                true
            }

            inflateMenu(R.menu.auto_unlock_view_menu)
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Building the dialog needs the host activity as its context, so a fragment that is not
        // attached to an activity fails here.
        val context = activity ?: throw IllegalStateException("Tried to create Lock Screen at a detached state")
        val layout = RelativeLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        return Dialog(context).apply {
            requestWindowFeature(1)
            setContentView(layout)
            window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            // A match-parent window layout together with the white background makes the dialog
            // cover the whole screen.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
