/*
 * Shows backend systems in a RecyclerView, each row giving the system name and, while connected to
 * the hub, a colored line for its saved logon state. Data enters only through updateSystems, which
 * clears, bulk-inserts or diffs against the held list and then notifies the adapter. Each bind
 * stores the row's system on its view holder. The holder's click handler, set on the binding once
 * at creation, reads that field and passes it to the callback given to the constructor.
 */
package com.prilavik.one.settings.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.profile.models.R
import com.prilavik.one.backend.BackendSystem
import com.prilavik.one.binding.ImageTextItemBinding2
import com.prilavik.one.utils.SystemsDelegate

class BackendSystemAdapter(private val onBackendSystemClick: (BackendSystem) -> Unit) :
    RecyclerView.Adapter<BackendSystemAdapter.SystemViewHolder>() {

    /**
     * Backing list read by binding and counting. The diff path of updateSystems replaces it with a
     * copy, while the other paths change it in place.
     */
    private var systems: MutableList<BackendSystem> = mutableListOf()

    override fun onBindViewHolder(holder: SystemViewHolder, position: Int) {
        val listBinding = holder.binding
        val system: BackendSystem = systems[position]
        // Stored so the holder's click handler reports the system now bound to this recycled view,
        // not one it showed earlier.
        holder.system = system
        listBinding.titleView.text = system.systemName

        // The credential state is only shown while connected to the hub.
        if (SystemsDelegate.connectedToHub) {
            // Only these four strings set the subtitle; any other value leaves the text and color
            // the view already had.
            when (system.credentialState) {
                "NoLogonSaved" -> {

                    listBinding.subtitleView.setText(R.string.Creds_LogonNoSaved)
                    listBinding.subtitleView.setTextColor(Color.RED)
                }
                "LogonSavedAndValid" -> {

                    listBinding.subtitleView.setText(R.string.Creds_LogonSavedAndValid)
                    listBinding.subtitleView.setTextColor(Color.parseColor("#009933"))
                }
                "LogonSavedButInvalid" -> {

                    listBinding.subtitleView.setText(R.string.Creds_LogonSavedButInvalid)
                    listBinding.subtitleView.setTextColor(Color.RED)
                }
                "Unknown" -> {

                    listBinding.subtitleView.setText(R.string.Unknown)
                    listBinding.subtitleView.setTextColor(Color.RED)
                }
            }
        } else {
            listBinding.subtitleView.setText(R.string.Error_ConnectingToHub)
            listBinding.subtitleView.setTextColor(Color.RED)
        }
        // Applies pending binding changes now instead of on the next frame, so the row is measured
        // with its final text.
        listBinding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SystemViewHolder {
        val binding = ImageTextItemBinding2.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SystemViewHolder(binding)
    }

    fun updateSystems(newSystems: List<BackendSystem>?) {
        if (newSystems == null) { // List is null, clear it.
            systems.clear()
            notifyDataSetChanged()
        } else if (systems.isEmpty()) { // Fast case, no old systems, just add.
            newSystems.let {
                systems.addAll(it)
                notifyItemRangeInserted(0, it.size)
            }
        } else { // Otherwise, do diff and set new list.
            // Rows with the same systemName count as the same item, and equals decides whether a
            // matched row must be rebound; the diff runs synchronously against the old list before
            // it is replaced.
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = systems.size
                override fun getNewListSize(): Int = newSystems.size
                override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean =
                    systems[oldItem].systemName == newSystems[newItem].systemName

                override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean =
                    newSystems[newItem] == systems[oldItem]
            })
            // The new list must be in place before dispatching, because the notifications make
            // RecyclerView call getItemCount and bind against systems.
            systems = newSystems.toMutableList()
            diffResult.dispatchUpdatesTo(this)
        }
    }

    override fun getItemCount(): Int = systems.size

    inner class SystemViewHolder(val binding: ImageTextItemBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        var system: BackendSystem? = null

        init {
            binding.setHandler(SystemClickListener())
        }

        inner class SystemClickListener {

            fun onClick(view: View) {
                // Null until the first bind, in which case the click is ignored.
                val clickedSystem = system ?: return
                onBackendSystemClick(clickedSystem)
            }
        }

    }
}
