/*
 * Abstract activity-card holder that finds its DI container from the given context and gives
 * subclasses an injected ActivitiesRepository, while each subclass supplies the title view and
 * fills it.
 */
package com.prilavik.one.categories

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briribex.one.activities.dataaccess.ActivitiesRepository
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

/**
 * Base class for viewholder implementations of activity card views.
 */
abstract class BaseCardViewHolder(
    context: Context,
    itemView: View
) : RecyclerView.ViewHolder(itemView), DIAware {
    override val di: DI by closestDI(context)

    /**
     * Injected lazily, on first access, through the di container above.
     */
    protected val repository: ActivitiesRepository by instance()

    internal abstract fun getTitleView(): TextView

    internal abstract fun bindTitle(title: String)
}
