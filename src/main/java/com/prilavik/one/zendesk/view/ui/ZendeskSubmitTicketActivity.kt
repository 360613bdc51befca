/*
 * Provides a form for composing a support ticket, attaching images and submitting it. Image
 * picking goes through CanRequestImages. The attachment click asks for an image, onActivityResult
 * offers results to the picker first, and onImageSelected hands the compressed bitmap and filename
 * to the view model. The view model's attachmentList feeds the AttachmentAdapter, whose remove
 * callback goes back to viewModel.removeAttachment. Submission runs in the view model's scope, and
 * the confirmation or error UI waits until the activity is started. While isSubmitting is true,
 * back navigation and new attachment requests are ignored.
 */
package com.prilavik.one.zendesk.view.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.shared.tracking.AppScreen
import com.briribex.one.utils.DialogHelper
import com.briribex.one.utils.GenericMessageType
import com.briribex.one.zendesk.view.adapters.AttachmentAdapter
import com.briribex.one.zendesk.viewmodels.ZendeskSubmitTicketViewModel
import com.prilavik.one.R
import com.prilavik.one.binding.ZendeskSubmitTicketBinding
import com.prilavik.one.common.models.BitmapResult
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.picker.CanRequestImages
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ZendeskSubmitTicketActivity : BaseActivity(), CanRequestImages {
    override val metrics: AppScreen
        get() = screen
    override fun getContentView() = binding.root

    private val screen = AppScreen.zendeskTicket
    val viewModel by viewModels<ZendeskSubmitTicketViewModel>()

    /**
     * The adapter is built during construction, but its lambda touches viewModel only when an item
     * is removed. By then the activity is attached and the lazy view model can be created.
     */
    private val adapter = AttachmentAdapter { attachment -> viewModel.removeAttachment(attachment) }

    /**
     * Coroutines that use this activity as their scope run in the view model's scope. They are
     * therefore cancelled when the view model is cleared, not when this activity instance is
     * destroyed.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModel.viewModelScope.coroutineContext

    lateinit var binding: ZendeskSubmitTicketBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker handler returns true when it consumed the result. The qualified super sends
        // any other result to BaseActivity's handling.
        if (!onActivityResult(this, requestCode, resultCode, data)) {
            super<BaseActivity>.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun requestImage(context: Activity, title: String?, callback: (() -> Unit)?) {
        super.requestImage(context, title, callback)
    }

    override fun getImageViewModel(activity: Activity) = super.getImageViewModel(activity)

    override fun onImageSelected(bitmap: BitmapResult?, filename: String?) {
        // A null bitmap is ignored, so no attachment is added.
        bitmap?.let {
            viewModel.onImageReceived(this, it.compressed, filename)
        }
    }

    override fun onCameraImageResult(activity: Activity, requestCode: Int) =
        super.onCameraImageResult(activity, requestCode)

    override fun onGalleryImageResult(activity: Activity,
                                      uri: Uri?,
                                      requestCode: Int) =
        super.onGalleryImageResult(activity, uri, requestCode)

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
    }

    override fun onBackPressed() {
        // Block back navigation while the ticket is being submitted.
        if (viewModel.isSubmitting.value == true) return
        super.onBackPressed()
    }

    @SuppressLint("ClickableViewAccessibility") // Just have to override scroll handling of wrapped text field.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
        binding = ZendeskSubmitTicketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.setClickHandler(Handlers())

        // Underline the upload text
        binding.counterLabel.paintFlags = binding.counterLabel.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        // Let the multi-line text field scroll inside its scrolling parent
        binding.nameInput.setOnTouchListener(TextViewTouchInterceptor)

        // A null value counts as false, so the button is only activated on an explicit true.
        viewModel.canSubmit.observe(this, { canSubmit -> binding.submitButton.isActivated = canSubmit == true })

        binding.ticketList.apply {
            // With no item animator, list changes from submitList appear without animation.
            itemAnimator = null
            adapter = this@ZendeskSubmitTicketActivity.adapter
            layoutManager = LinearLayoutManager(this@ZendeskSubmitTicketActivity)
            addItemDecoration(ItemSpacingDecoration(this))
        }

        viewModel.attachmentList.observe(this, {
            adapter.submitList(it)
        })
    }

    // Click handlers bound from the layout.
    inner class Handlers {
        fun onSendButtonClicked(view: View) {
            // This is set before the check, so it is true even when the attempt is rejected.
            viewModel.submitAttempted.value = true
            if (viewModel.canSubmitNow()) {
                // Launched in viewModelScope rather than the lifecycle, so the submission keeps
                // running across activity recreation.
                viewModel.viewModelScope.launch {
                    val submitted = viewModel.submitTicket(this@ZendeskSubmitTicketActivity)
                    // Waits while this screen is stopped; dropped if it was destroyed meanwhile.
                    lifecycle.whenStarted {
                        if (submitted) {
                            ZendeskConfirmationFragment.newInstance().show(supportFragmentManager,
                                "ZendeskConfirmationFragment")
                        } else {
                            DialogHelper.showMessage(this@ZendeskSubmitTicketActivity, GenericMessageType.Error)
                        }
                    }
                }
            }
        }

        fun onAttachmentClicked(view: View) {
            // Matches onBackPressed, so no picker opens while a submission is running.
            if (viewModel.isSubmitting.value == true) return
            requestImage(this@ZendeskSubmitTicketActivity)
        }
    }

    // Keeps touch events in the text field while its content overflows, so it can scroll.
    private object TextViewTouchInterceptor : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (v is TextView) {
                // Example: a lineHeight of 20 and 6 lines give 120, which exceeds a height of 100
                // minus 8 and 8 of padding (84). The text overflows, so the parent is told not to
                // intercept and the field can scroll. Text that fits leaves parent scrolling
                // unchanged.
                if (v.lineHeight * v.lineCount > v.height - v.paddingBottom - v.paddingTop) {
                    when (event.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_SCROLL -> {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                            return true
                        }
                    }
                    v.parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            // Returning false lets the TextView still handle the touch itself.
            return false
        }
    }

    private class ItemSpacingDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Example with 3 items: position 0 gets only bottom space, 1 gets both, and 2 gets
            // only top. A single item gets neither. NO_POSITION (-1) gets both.
            val position = recyclerView.getChildAdapterPosition(view)
            val space = recyclerView.resources.getDimensionPixelSize(2131165601)
            if (position != 0) { // don't add top padding on first element
                outRect.top = space
            }
            // If the layout manager is null, the right side is null and not equal, so bottom space
            // is still added.
            if (position != recyclerView.layoutManager?.itemCount?.minus(1)) { // don't add bottom padding on last element
                outRect.bottom = space
            }
        }
    }
}
