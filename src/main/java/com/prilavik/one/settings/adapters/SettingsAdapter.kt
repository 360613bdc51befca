/*
 * Drives a settings screen whose first row is a header with server info and debug toggles,
 * followed by one plain text row per log entry. Setting logData replaces the entries and refreshes
 * the whole list. The header's binding gets the activity, the view model and a click handler. That
 * handler's methods forward switch, checkbox and button events to toggles and setters on
 * AppSettingsViewModel or to the metric callback. The OneServer instance comes from the Kodein
 * container closest to the activity.
 */
package com.prilavik.one.settings.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.common.http.OneServer
import com.prilavik.one.R
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.binding.ActivityLogHeaderBinding
import com.prilavik.one.preferences.viewmodels.AppSettingsViewModel
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class SettingsAdapter(
    private val appContext: BaseActivity,
    private val viewModel: AppSettingsViewModel,
    private val sendMetricClickListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DIAware {

    /**
     * Both delegates resolve lazily, so oneServer is first looked up when a header holder is
     * created.
     */
    override val di: DI by closestDI(appContext)
    private val oneServer: OneServer by instance()

    private var items: List<String> = listOf()

    var logData
        get() = items
        set(value) {
            items = value
            notifyDataSetChanged()
        }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header's content is set once in its holder's init, so only log rows are bound here;
        // with three entries, positions 1 to 3 show items 0 to 2.
        if (position > 0) {
            // "position - 1" is because we have a header view as first item
            holder.itemView.let { it as TextView }
                .apply {
                    // Each entry is parsed as HTML with flags 0, so markup in the strings is
                    // rendered as styled text.
                    text = HtmlCompat.fromHtml(items[position - 1], 0)
                }
        }
    }

    override fun getItemCount(): Int {
        // One extra row for the header, so an empty log still shows it.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER
        else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_HEADER) {

            return ServerInfoViewHolder(
                ActivityLogHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            // Log rows are bare text views created in code, which is what the TextView cast in
            // onBindViewHolder depends on.
            return EmptyViewHolder(AppCompatTextView(parent.context))
        }
    }

    class EmptyViewHolder(view: AppCompatTextView) : RecyclerView.ViewHolder(view)

    inner class ServerInfoViewHolder(binding: ActivityLogHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.findViewById<TextView>(R.id.server_url).text = oneServer.getMimeType()
            binding.activity = appContext
            binding.viewModel = viewModel
            binding.handler = DebugClickListener()
        }

        inner class DebugClickListener {
            fun onTertiaryCheckBoxChanged(view: View) {
                // Checkbox handlers pass the opposite of the box's checked state to applyToggle.
                // Switch handlers pass the switch state itself to applyToggleValue.
                viewModel.featuresTertiary.applyToggle(!(view as CheckBox).isChecked)
            }

            fun onTertiarySwitchChanged(view: View) {
                viewModel.featuresTertiary.applyToggleValue((view as SwitchCompat).isChecked)

            }

            fun onActionClick(view: View) {
                // Only calls the callback given to the constructor; the view argument is unused.
                sendMetricClickListener()
            }

            fun onPrimarySwitchChanged(view: View) {
                viewModel.featuresPrimary.applyToggleValue((view as SwitchCompat).isChecked)

            }

            fun onSecondarySwitchChanged(view: View) {
                viewModel.featuresSecondary.applyToggleValue((view as SwitchCompat).isChecked)

            }

            fun onPrimaryCheckBoxChanged(view: View) {
                viewModel.featuresPrimary.applyToggle(!(view as CheckBox).isChecked)
            }

            fun onSecondaryCheckBoxChanged(view: View) {
                viewModel.featuresSecondary.applyToggle(!(view as CheckBox).isChecked)
            }

            fun onCrashTestClick(view: View) {
                viewModel.crashReportingState.value == true
                // Throws on every click, so the exception leaves the click handler and crashes the
                // app.
                throw RuntimeException("Test crash caused by button click.")
            }

            fun onFirstCheckBoxChanged(view: View) {
                viewModel.activityFeatures.applyToggle(!(view as CheckBox).isChecked)
            }

            fun onFirstSwitchChanged(view: View) {
                viewModel.activityFeatures.applyToggleValue((view as SwitchCompat).isChecked)
            }

            fun onOptionOneChanged(view: View) {
                viewModel.setCrashReporting((view as SwitchCompat).isChecked)
            }

            fun onResetClick(view: View) {
                viewModel.updateLastSyncTime()
            }

            fun onOptionTwoChanged(view: View) {
                viewModel.setDeveloperFeature((view as SwitchCompat).isChecked)
            }
        }
    }

    companion object {

        private const val TYPE_ITEM = 1

        private const val TYPE_HEADER = 0
    }
}
