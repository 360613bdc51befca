/*
 * Lets the user pick one cheer from a dropdown of definitions, shows it as a removable chip, and
 * submits it through SendCheerViewModel. A dropdown item click writes selectedCheer, and the
 * observer on that value keeps the chip group to a single matching chip. Closing a chip clears the
 * selection and reopens the dropdown. The addingCheers flag is set together with
 * SendState.AddingCheers, and a back press first leaves that picking mode before closing the
 * screen. Submitting runs in lifecycleScope and either finishes the activity or shows an error
 * dialog.
 */
package com.prilavik.one.profile.view.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.briribex.one.androidext.KeyboardUtils
import com.briribex.one.cheers.models.CheerDefinition
import com.briribex.one.common.timing.TelemetrySource
import com.briribex.one.shared.telemetry.Social
import com.briribex.one.shared.tracking.AppScreen
import com.briribex.one.utils.DialogHelper
import com.briribex.one.utils.GenericMessageType
import com.prilavik.one.R
import com.prilavik.one.auth.view.ui.BackHandler
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.binding.CheerActivityBinding
import com.prilavik.one.profile.viewmodels.SendCheerViewModel
import kotlinx.coroutines.launch

class CheerActivity : BaseActivity(), BackHandler, TelemetrySource {

    companion object {
        const val EXTRA_USER_NAME = "com.briribex.one.cheers.extras.USER_NAME"
        const val EXTRA_USER_ID = "com.briribex.one.cheers.extras.USER_ID"
    }

    /** Click handlers exposed to the layout through data binding */
    inner class Handlers {
        /**
         * The ViewModel's submit is awaited in a coroutine tied to this activity's lifecycle, so a
         * result that arrives after destruction is not acted on.
         */
        val submit: () -> Unit = {
            lifecycleScope.launch {
                if (viewModel.submit()) {
                    finish()
                } else {
                    DialogHelper.showMessage(this@CheerActivity, GenericMessageType.Error)
                }
            }
        }

        val onDismiss = { dismissInput() }

        /**
         * The unused View parameter lets the layout call this as a click handler, and the default
         * lets onDismiss call it with no argument.
         */
        @Suppress("UNUSED_PARAMETER")
        fun dismissInput(view: View? = null) {
            binding.scrollView.findFocus()?.let {
                it.clearFocus()
                KeyboardUtils.hideKeyboard(it)
            }
            // Dismissing the keyboard deliberately reopens the cheer picker rather than leaving
            // the screen idle.
            showCheerDropdown()
        }
    }

    private lateinit var binding: CheerActivityBinding
    private val viewModel: SendCheerViewModel by viewModels(factoryProducer = CheerViewModelFactory())

    /**
     * True while the dropdown picker is active; canHandleBack reads it to decide whether back only
     * exits picking mode.
     */
    private var addingCheers = false

    override val metrics = AppScreen.cheers

    /**
     * Reads the lateinit binding, so calling this before onCreate inflates it throws
     * UninitializedPropertyAccessException.
     */
    override fun getContentView(): View = binding.root

    override fun finish() {
        super.finish()
        // Pairs with the slide-up transition in onCreate so the screen slides down on close.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down_quick)
    }

    /**
     * Returns true, and consumes the back press, only while picking; it resets the send state and
     * closes the dropdown.
     */
    override fun canHandleBack(): Boolean {
        if (addingCheers) {
            viewModel.sendState.value = SendCheerViewModel.SendState.Initial
            binding.actorInput.dismissDropDown()
            addingCheers = false
            return true
        }

        return false
    }

    override fun onBackPressed() {
        if (canHandleBack()) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_up_quick, R.anim.slide_out_up)
        binding = CheerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        binding.setHandler(Handlers())

        actionBar?.setDisplayShowCustomEnabled(true)

        binding.titleText.text = intent.getStringExtra(EXTRA_USER_NAME)

        viewModel.selectedCheer.observe(this) { cheer ->
            if (cheer != null) {
                // Only one cheer is selected at a time
                val cheerData = listOf(cheer)
                // The children are a lazy sequence, and each chip's tag holds the CheerDefinition
                // set in createCheerChip.
                val chipGroupChildren = binding.chipGroup.children
                val currentSelections = chipGroupChildren.map(TagToCheerDefinition)

                for (item in cheerData) {
                    // Matching is by id. Example: a chip for A is showing and B is selected, so no
                    // chip has B's id and a B chip is created.
                    if (currentSelections.count { it.id == item.id } == 0) {
                        createCheerChip(item)
                    }
                }
                // Any selection not in the one-item list is removed. In the example, A's chip goes
                // and only B's chip remains.
                val cheersToRemove = currentSelections - cheerData
                for (removed in cheersToRemove) {
                    binding.chipGroup.removeView(
                            binding.chipGroup.children.first { (it.tag as CheerDefinition).id == removed.id }
                    )
                }
            }
        }

        viewModel.cheerDefinitions.observe(this) { definitions ->
            val suggestedAdapter = CheerAdapter(this, R.layout.cheer_item, definitions ?: emptyList())
            binding.actorInput.setAdapter(suggestedAdapter)
        }

        binding.actorInput.setOnItemClickListener { parent, _, position, _ ->
            val cheer = parent.getItemAtPosition(position) as CheerDefinition
            viewModel.selectedCheer.value = cheer
            viewModel.sendState.value = SendCheerViewModel.SendState.Initial
            binding.actorInput.setText("")
            // Choosing an item ends picking mode, so a later back press closes the screen.
            addingCheers = false
        }

        binding.actorInput.setOnDismissListener {
            viewModel.sendState.value = SendCheerViewModel.SendState.Initial
            binding.actorInput.setText("")
        }

        telemetry.track(Social.Cheers.ViewCreateScreen())
    }

    private inner class CheerViewModelFactory : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return SendCheerViewModel.SendCheerViewModelFactory(
                    application,
                    intent.getLongExtra(EXTRA_USER_ID, -1)
            )
        }

    }

    private object TagToCheerDefinition : (View) -> CheerDefinition {
        /**
         * Fails with ClassCastException if a chip's tag is not a CheerDefinition.
         */
        override fun invoke(view: View) = view.tag as CheerDefinition
    }

    private fun createCheerChip(cheer: CheerDefinition) {
        val cheerChip = layoutInflater.inflate(R.layout.hashtag_chip, binding.chipGroup, false) as GlideChip
        cheerChip.text = cheer.name
        cheerChip.tag = cheer
        cheerChip.loadImage(cheer.imageUrl, ResourcesCompat.getDrawable(resources, R.drawable.ic_icon_cheer, null), false)
        cheerChip.isClickable = true
        cheerChip.isFocusable = true
        cheerChip.isCloseIconVisible = true
        val onClose = ChipCloseHandler(cheerChip)
        // The same handler is set on both the chip body and its close icon, so tapping either
        // removes the cheer.
        cheerChip.setOnClickListener(onClose)
        cheerChip.setOnCloseIconClickListener(onClose)
        binding.chipGroup.addView(cheerChip)
    }

    /** Handles user clicking to remove a cheer chip (or the chip itself) */
    private inner class ChipCloseHandler(private val cheerChip: GlideChip) : (View) -> Unit {
        override fun invoke(v: View) {
            // Clearing the selection does not reach the observer's removal branch, which skips
            // null, so the chip is removed directly here.
            viewModel.selectedCheer.value = null
            binding.chipGroup.removeView(cheerChip)
            binding.scrollView.findFocus()?.let {
                it.clearFocus()
                KeyboardUtils.hideKeyboard(it)
            }
            showCheerDropdown()
        }
    }

    private fun showCheerDropdown() {
        viewModel.sendState.value = SendCheerViewModel.SendState.AddingCheers
        addingCheers = true
        binding.actorInput.showDropDown()
    }

}
