/*
 * Shows a profile edit list whose position 0 is a header with banner and profile images, and whose
 * later positions each show one setting item, offset by one. Callers send header images through
 * setBanner and setProfile and send the settings list through submitEntries. Each update either
 * redraws the header or diffs the rows. View type 0 is the header, 2 is a date field and 1 is any
 * other text field. Date fields open a picker on focus, and the picker's listener writes the
 * chosen date back into the setting's states.
 */
package com.prilavik.one.profile.adapter

import android.app.DatePickerDialog
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.briribex.one.profile.models.ProfileType
import com.briribex.one.profile.models.R
import com.prilavik.one.binding.TextInputBinding
import com.prilavik.one.imagetools.ImageLoader
import com.prilavik.one.profile.createDateFormat
import com.prilavik.one.profile.view.ui.setBannerImage
import com.prilavik.one.profile.view.ui.setProfileImageForFragment
import com.prilavik.one.profile.viewmodels.EditProfileViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/*
    RecyclerView adapter for profile edit view.
 */
class ProfileEditAdapter(
    private val fragment: Fragment,
    private val onProfilePictureClicked: (View) -> Unit,
    private val onBannerPictureClicked: (View) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * requireContext throws if the fragment is detached, so the adapter must be built while its
     * fragment is attached.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(fragment.requireContext())
    /**
     * Entry i is shown at adapter position i + 1, because position 0 belongs to the header.
     */
    private var entries = mutableListOf<EditProfileViewModel.SettingItem>()
    /**
     * Placeholder, URLs and name keep their last non-null value, while the bitmaps are replaced on
     * every call, even with null.
     */
    private var bannerPlaceholder: Int? = null
    private var bannerUrl: String? = null
    private var bannerBitmap: Bitmap? = null
    private var profileName: String? = null
    private var profileUrl: String? = null
    private var profileBitmap: Bitmap? = null

    /**
     * The dialog opens only for date fields and always starts at today's date in UTC, whatever the
     * field already holds.
     */
    private val datePickerHelper = object {
        fun showDatePicker(values: List<EditProfileViewModel.SettingItem>, i: Int, view: EditText) {
            val setting = values[i]
            val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            if (setting.isDateField) {
                // Focus is dropped so that the field can regain it later, since gaining focus is
                // what reopens the picker.
                view.clearFocus()
                DatePickerDialog(
                    inflater.context, R.style.CustomDatePickerDialogTheme,
                    createDateListener(setting, view), cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
        }
    }

    private fun createDateListener(
        settingItem: EditProfileViewModel.SettingItem,
        text: EditText
    ): DatePickerDialog.OnDateSetListener = DateSetListener(settingItem)

    // Stores the picked date both as an ISO value and in the display format.
    private class DateSetListener(
        private val settingItem: EditProfileViewModel.SettingItem?
    ) : DatePickerDialog.OnDateSetListener {
        // month arrives zero-based, the same as Calendar.MONTH, so it is set unchanged. The
        // calendar uses the default time zone, unlike the dialog's UTC preset.
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
            val selectedDate = GregorianCalendar.getInstance().apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, day)
            }
            // The stored value uses a fixed pattern with Locale.US so its digits do not depend on
            // the device locale. The display state gets the format from createDateFormat.
            settingItem?.valueState?.value =
                SimpleDateFormat("yyyy-MM-dd", Locale.US).format(selectedDate.time)
            settingItem?.defaultValueState?.value =
                createDateFormat().format(selectedDate.time)
        }
    }

    /**
     * A null bitmap makes the header fall back to loading from the URL or placeholder. The header
     * is redrawn on every call.
     */
    fun setBanner(url: String?, placeholder: Int?, bitmap: Bitmap?) {
        bannerBitmap = bitmap
        if (url != null) {
            bannerUrl = url
        }
        if (placeholder != null) {
            bannerPlaceholder = placeholder
        }
        notifyItemChanged(0)
    }

    /**
     * The header is redrawn only once both name and URL are known, so a bitmap passed earlier is
     * stored but not shown until a later redraw.
     */
    fun setProfile(name: String?, url: String?, bitmap: Bitmap?) {
        profileBitmap = bitmap
        if (name != null) {
            profileName = name
        }
        if (url != null) {
            profileUrl = url
        }
        if (profileName != null && profileUrl != null) {
            notifyItemChanged(0)
        }
    }

    /**
     * With no rows yet, the new items are inserted after the header at position 1. Later lists are
     * diffed.
     */
    fun submitEntries(newSettings: List<EditProfileViewModel.SettingItem>) {
        if (entries.isEmpty()) {
            entries.addAll(newSettings)
            notifyItemRangeInserted(1, this.entries.size)
        } else {
            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

                // Both sizes count the header, so diff positions equal adapter positions.
                override fun getOldListSize(): Int = entries.size + 1
                override fun getNewListSize(): Int = newSettings.size + 1

                // The header matches only the header, and rows match by key. For example, old
                // position 3 and new position 1 compare entries[2] and newSettings[0].
                override fun areItemsTheSame(oldPos: Int, newPos: Int) =
                    (oldPos == 0 && newPos == 0) || (oldPos != 0 && newPos != 0 && entries.get(oldPos - 1).key == newSettings[newPos - 1].key)

                // This is only called for pairs that areItemsTheSame accepted, so both positions
                // are 0 or both are non-zero. Only the current valueState values are compared.
                override fun areContentsTheSame(oldPos: Int, newPos: Int) =
                    (oldPos == 0 && newPos == 0) || (entries[oldPos - 1].valueState.value == newSettings[newPos - 1].valueState.value)

            })
            // The list is swapped before dispatch so that rebinds triggered by the dispatched
            // changes read the new items.
            entries = newSettings.toMutableList()
            result.dispatchUpdatesTo(this)
        }
    }

    override fun getItemCount(): Int {
        return entries.size + 1
    }

    /**
     * A bitmap held in memory takes precedence over loading the image by URL or placeholder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) = when {
        viewHolder is ProfileHeaderViewHolder -> {
            bannerBitmap?.let {
                viewHolder.bannerView.setImageBitmap(it)
            } ?: run {
                fragment.setBannerImage(viewHolder.bannerView, bannerUrl, bannerPlaceholder)
            }
            profileBitmap?.let { bitmap ->
                ImageLoader.loadBitmap(
                    viewHolder.profileView.context,
                    bitmap,
                    viewHolder.profileView
                )
            } ?: run {
                fragment.setProfileImageForFragment(
                    viewHolder.profileView,
                    profileUrl, profileName, com.briribex.one.profile.models.ProfileType.USER
                )
            }
            viewHolder.bannerView.setOnClickListener {
                onBannerPictureClicked(it)
            }
            viewHolder.profileView.setOnClickListener {
                onProfilePictureClicked(it)
            }
        }
        viewHolder is EntryViewHolder -> {
            viewHolder.binding.setViewModel(entries[position - 1])
        }
        viewHolder is FieldViewHolder -> {
            viewHolder.binding.setViewModel(entries[position - 1])
            val textInput = viewHolder.binding.textInputLayout
            textInput.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
            // The position is read when focus changes rather than captured at bind time, because a
            // diff can shift rows. NO_POSITION is skipped.
            viewHolder.binding.editText.setOnFocusChangeListener { _, hasFocus ->
                val currentPosition = viewHolder.adapterPosition
                if (hasFocus && currentPosition != RecyclerView.NO_POSITION) {
                    datePickerHelper.showDatePicker(entries, currentPosition - 1, viewHolder.binding.editText)
                }
            }
        }
        else -> Unit
    }

    override fun getItemViewType(position: Int): Int {
        return if (position > 0) {
            // For entries [name, birthday] where birthday is a date field, positions 0, 1 and 2
            // map to types 0, 1 and 2.
            if (entries[position - 1].isDateField) 2 else 1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val layoutPickerView =
                    inflater.inflate(com.briribex.one.profile.models.R.layout.fragment_profile_edit_header, parent, false) as ViewGroup
                ProfileHeaderViewHolder(layoutPickerView)
            }
            2 -> {
                val binding = TextInputBinding.inflate(inflater, parent, false)
                binding.lifecycleOwner = fragment
                FieldViewHolder(binding)
            }
            else -> {
                val binding = TextInputBinding.inflate(inflater, parent, false)
                binding.lifecycleOwner = fragment
                EntryViewHolder(binding)
            }
        }
    }

    /**
     * The ID is the adapter position, so an item's ID changes when it moves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The header layout must contain views with the banner and profile IDs.
     */
    class ProfileHeaderViewHolder(root: ViewGroup) : RecyclerView.ViewHolder(root) {
        val bannerView: ImageView = root.findViewById(com.prilavik.one.R.id.banner)
        val profileView: ImageView = root.findViewById(com.prilavik.one.R.id.profile)
    }

    class EntryViewHolder(val binding: TextInputBinding) :
        RecyclerView.ViewHolder(binding.root)

    class FieldViewHolder(val binding: TextInputBinding) :
        RecyclerView.ViewHolder(binding.root)
}
