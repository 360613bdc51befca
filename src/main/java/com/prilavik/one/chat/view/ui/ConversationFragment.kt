/*
 * Shows one chat channel: a header with avatar, title and member names, the message list, and an
 * input row with an optional picture attachment and a send button. newInstance stores the channel
 * id in the arguments, and onViewCreated reads it back to get an activity-scoped
 * ConversationViewModel and build the adapter. bindViewModel then registers LiveData observers
 * that push view-model state into the data binding and the adapter. The send button's enabled
 * state and colour follow hasInput, which changes only through updateSendButton. Picked images
 * arrive through CanRequestImages and are handed to the view model as the picture attachment.
 */
package com.prilavik.one.chat.view.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R as ModelsR
import com.briribex.one.utils.StringUtils
import com.prilavik.one.R
import com.prilavik.one.PrilavikOne
import com.prilavik.one.binding.FragmentConversationBinding
import com.prilavik.one.chat.actors.ConversationAdapter
import com.prilavik.one.chat.viewmodel.ConversationViewModel
import com.prilavik.one.common.models.BitmapResult
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.base2.BaseFragment
import com.prilavik.one.picker.CanRequestImages
import com.prilavik.one.image.viewmodel.MessageDispatcher
import com.prilavik.one.imagetools.ImageLoader
import com.prilavik.one.imagetools.ImageUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class ConversationFragment : BaseFragment(), View.OnClickListener, CanRequestImages {
    /**
     * Reads the lateinit job on every access, so the context is only usable between onCreateView
     * and onDestroy, which cancels it.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private lateinit var job: Job
    private lateinit var binding: FragmentConversationBinding
    private lateinit var viewModel: ConversationViewModel
    /**
     * Last state passed to updateSendButton; it starts false to match the send button being
     * disabled at the end of onViewCreated.
     */
    private var hasInput = false

    /**
     * Must run after the binding is inflated and the view lifecycle exists, because every observer
     * is tied to viewLifecycleOwner and is removed when the view is destroyed.
     */
    private fun bindViewModel(
        viewModel: ConversationViewModel,
        adapter: ConversationAdapter
    ) {
        binding.viewModel = viewModel

        viewModel.setCompletionCallbackAction {
            activity?.finish()
        }

        // The first emission clears the loading flag even when the list is null.
        viewModel.messages.observe(viewLifecycleOwner, Observer { messages ->
            binding.loading = false

            messages?.let { messageList ->
                adapter.submitMessages(messageList)
                // Scrolls to the last item, so with 5 messages it scrolls to position 4 and with
                // none to position 0.
                binding.chatMessageList.scrollToPosition(if (adapter.itemCount > 0) adapter.itemCount - 1 else 0)
            }
        })
        // Picks the avatar in order: icon URL (initials placeholder while loading), then
        // channelType 2, then more than two members, then an initials bitmap; for a title "Ann
        // Lee" with no icon, type other than 2 and 2 members, it draws "AL" if both words pass
        // StringUtils.isValidWord.
        viewModel.channel.observe(viewLifecycleOwner, Observer { channel ->
            if (channel == null) return@Observer

            val createdBy = channel.createdBy

            if (createdBy != null) {
                // The adapter receives the formatted "started by" text together with
                // channel.dateCreated; without a creator the entry is removed instead.
                adapter.setCreatedBy(
                    String.format(
                        getString(ModelsR.string.Chat_StartedByFormat),
                        createdBy.name
                    ), channel.dateCreated
                )
            } else {
                adapter.removeCreatedBy()
            }

            if (!channel.icon.isNullOrEmpty()) {

                loadAvatarFromUrl(
                    channel.icon,
                    BitmapDrawable(
                        PrilavikOne.instance.resources,
                        ImageUtils.createPlaceholderBitmap(channel.title.toInitials())
                    )
                )
            } else if (channel.channelType == 2) {
                setAvatarResource(R.drawable.nopicturesingle)
            } else if (channel.memberCount > 2) {
                // Group icon
                setAvatarResource(R.drawable.nopicturemulti)
            } else {
                setAvatarBitmap(ImageUtils.createPlaceholderBitmap(channel.title.toInitials()))
            }

            binding.channelTitle = channel.title
        })
        viewModel.details.observe(viewLifecycleOwner, Observer { details ->
            if (details == null) return@Observer

            // Member names are joined with ", " for the subtitle.
            val channelMembers = details.members.joinToString(", ", transform = {
                it.name
            })

            binding.channelMembers = channelMembers

            adapter.markMessageConsumed(details.lastReadByOthers)
        })
        viewModel.memberNames.observe(viewLifecycleOwner, Observer { names ->
            binding.hasMemberNames = (!names.isNullOrEmpty())
            // Shows at most two names plus a count, so ["A", "B", "C", "D"] becomes "A, B +2" and
            // ["A", "B"] stays "A, B".
            binding.memberNames = when {
                names.isNullOrEmpty() -> ""
                names.size > 2 -> "${names.take(2).joinToString()} +${names.size - 2}"
                else -> names.joinToString()
            }
            // Applies the binding now instead of on the next frame.
            binding.executePendingBindings()
        })

        viewModel.isMuted.observe(viewLifecycleOwner, Observer { mutedState ->
            binding.imageClickListener = View.OnClickListener {
                activity?.let { activity ->
                    requestImage(activity)
                }
            }
            binding.canSelectImage = mutedState == true
        })
        viewModel.picturePreview.observe(viewLifecycleOwner, Observer { bitmap ->
            binding.picturePreview = bitmap?.toDrawable(resources)
            binding.executePendingBindings()
        })
        viewModel.message.observe(viewLifecycleOwner, Observer { input ->
            updateSendButton(!input.isNullOrEmpty() || viewModel.hasPicturePreview.value == true)
        })
        viewModel.sendError.observe(viewLifecycleOwner, Observer {
            // A non-null send error is shown as a toast through MessageDispatcher.
            it?.run {
                MessageDispatcher.showToastMessage(this)
            }
        })
        viewModel.hasPicturePreview.observe(viewLifecycleOwner, Observer { hasPicturePreview ->
            binding.removePictureListener = if (hasPicturePreview == true) View.OnClickListener { v ->
                activity?.let { activity ->
                    PopupMenu(activity, v).apply {
                        menu.add(ModelsR.string.Chat_RemoveImage)
                            .setOnMenuItemClickListener {
                                viewModel.setPictureAttachment(null)
                                true
                            }

                    }.show()
                }
            } else null
            binding.hasPicturePreview = hasPicturePreview == true
            binding.executePendingBindings()
            updateSendButton(hasPicturePreview == true || !viewModel.message.value.isNullOrEmpty())
        })
    }

    /**
     * Returns without change while detached; the send background gets the primary colour only when
     * there is input and a colour, otherwise the gray text colour, and its icon is always white.
     */
    private fun updateSendButtonColor(color: Int?) {
        val context = activity ?: return
        if (color != null && hasInput) {
            requireView().findViewById<ImageButton>(R.id.send_message).background
                .setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        } else {
            requireView().findViewById<ImageButton>(R.id.send_message).background
                .setColorFilter(
                    ContextCompat.getColor(context, ModelsR.color.gray_text),
                    PorterDuff.Mode.SRC_ATOP
                )
        }

        requireView().findViewById<ImageButton>(R.id.send_message).setColorFilter(Color.WHITE)

        // The picture button is recoloured only when a primary colour exists; with null it keeps
        // its current tint.
        if (color != null) {
            requireView().findViewById<ImageButton>(R.id.select_picture).background
                .setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

            requireView().findViewById<ImageButton>(R.id.select_picture).setColorFilter(Color.WHITE)
        }
    }

    private fun updateSendButton(hasInput: Boolean) {
        // Acts only on a change, so repeated keystrokes with text present do not re-tint the
        // buttons; a first call with false does nothing because hasInput already starts false.
        if (this.hasInput != hasInput) {
            this.hasInput = hasInput
            binding.sendMessage.isEnabled = hasInput

            // Uses the colour's current value; null falls back to gray in updateSendButtonColor.
            updateSendButtonColor(StartupDataManager.primaryColor.value)
        }
    }

    // Initials from the first two words of the title, used for placeholder avatars
    private fun String?.toInitials(): String {
        // Null gives "" and an empty title is returned as it is.
        if (this == null) return ""
        if (isEmpty()) return this
        val builder = StringBuilder()
        // Splits on whitespace runs with no limit, keeps the first two pieces and takes the first
        // character of each that passes StringUtils.isValidWord, so "Ann Lee Park" yields "AL".
        Regex("\\s+").split(this, 0)
            .withIndex()
            .takeWhile { it.index < 2 }
            .forEach {
                if (StringUtils.isValidWord(it.value)) {
                    builder.append(it.value[0])
                }
            }
        return builder.toString()
    }

    private fun setAvatarBitmap(bitmap: Bitmap?) {
        binding.chatActionBar.imageView.setImageBitmap(bitmap)
    }

    private fun setAvatarResource(resid: Int) {
        binding.chatActionBar.imageView.setImageResource(resid)
    }

    private fun loadAvatarFromUrl(imageUrl: String, placeholderDrawable: BitmapDrawable) {
        val imageView = binding.chatActionBar.imageView

        // The fragment is passed as the load target and the placeholder is shown until the URL
        // loads.
        ImageLoader.loadIntoFragmentTarget(
            this,
            imageUrl,
            imageView,
            placeholder = placeholderDrawable
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker's handler gets the result first; only when it returns false does BaseFragment
        // handle it.
        if (!onActivityResult(activity, requestCode, resultCode, data)) {
            super<BaseFragment>.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onImageSelected(bitmapInfo: BitmapResult?, filename: String?) {
        // A null result passes null, which clears the attachment.
        viewModel.setPictureAttachment(bitmapInfo?.compressed)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, as the fragment manager adds the root itself.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_conversation, container, false)

        // A fresh Job is created for each view, replacing any earlier one.
        job = Job()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onResume() {
        super.onResume()
        viewModel.stopListening()
    }

    override fun onViewCreated(v: View, savedForegroundThreadState: Bundle?) {
        super.onViewCreated(v, savedForegroundThreadState)
        val activity = this.activity ?: return

        // Null arguments give -1, while a bundle lacking the key gives 0, Bundle.getLong's
        // default.
        val channelId = arguments?.getLong("channelId") ?: -1
        // The factory runs only when the activity has no ConversationViewModel yet; otherwise the
        // existing instance and its channelId are returned, and the adapter reads that channelId.
        viewModel = ViewModelProvider(
            activity,
            ConversationViewModel.ConversationViewModelFactory(activity.application, channelId)
        ).get(ConversationViewModel::class.java)

        val adapter = ConversationAdapter(activity, viewModel.channelId)

        binding.setLifecycleOwner(activity)

        binding.chatMessageList.adapter = adapter
        val llm = LinearLayoutManager(context)
        // Stacking from the end keeps short conversations at the bottom of the list.
        llm.stackFromEnd = true
        binding.chatMessageList.layoutManager = llm

        binding.loading = true
        // Routes layout clicks to onClick.
        binding.handler = this

        // Stays hidden until the memberNames observer reports names.
        binding.hasMemberNames = false

        bindViewModel(viewModel, adapter)

        // Recolours the buttons whenever the primary colour changes.
        StartupDataManager.primaryColor.observe(viewLifecycleOwner, Observer {
            updateSendButtonColor(it)
        })

        binding.messageInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit to the input clears the channel's notifications through the view model.
                viewModel.clearNotifications()
            }

        })

        binding.closeListener = View.OnClickListener {
            activity.finish()
        }

        // Replaces the activity's container with the settings screen; the four animations are
        // enter, exit, pop-enter and pop-exit, and the back stack entry lets back return here.
        binding.channelSettingsListener = View.OnClickListener {
            activity.supportFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.out_to_left,
                R.anim.in_from_left,
                R.anim.slide_out_right
            )
                .replace(R.id.container, ChannelSettingsFragment())
                .addToBackStack(null)
                .commit()
        }

        // Starts disabled, matching hasInput being false.
        binding.sendMessage.isEnabled = false
    }

    override fun onClick(v: View) {
        when (v) {
            binding.sendMessage -> {
                // With no text and no picture, a toast is shown and nothing is sent.
                if (viewModel.message.value.isNullOrEmpty() && viewModel.hasPicturePreview.value != true) {
                    Toast.makeText(
                        activity,
                        ModelsR.string.Chat_EmptyMessageWarning,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                binding.sendMessage.isEnabled = false
                binding.sendMessage.isClickable = false

                viewModel.sendMessage()


                binding.sendMessage.isEnabled = true
                binding.sendMessage.isClickable = true
                binding.executePendingBindings()
            }
            else -> {
                // Any view other than the send button is only logged under this fragment's tag.
                CrashLogger.error(
                    "View not recognized",
                    tag = "ConversationFragment"
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The id goes into the arguments under "channelId", the key onViewCreated reads, so it
         * survives the fragment being recreated.
         */
        fun newInstance(channelId: Long): ConversationFragment {
            val instance = ConversationFragment()
            val bundle = Bundle()
            bundle.putLong("channelId", channelId)
            instance.arguments = bundle
            return instance
        }
    }
}
