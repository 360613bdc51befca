/*
 * A base LinearLayout for fields built from a control definition. It decides visibility from the
 * control, the host and the view model, binds the subclass once, and refreshes it on later
 * updates. All of this runs through updateState, which is called on attach and whenever viewModel
 * is reassigned. The first time the field is shown and unbound, updateState calls onInitialize,
 * marks the field bound and fires any queued ready listeners. From then on, while the field is
 * visible, it sets accessibility and calls onUpdate. The class is also a CoroutineScope on the
 * main dispatcher, and its job is canceled when a hosting AppCompatActivity is destroyed.
 */
package com.prilavik.one.views

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.briribex.one.androidext.applyTextStyle
import com.briribex.one.engine.controls.layout.BaseControl
import com.briribex.one.engine.controls.layout.BaseControl.TextStyle
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.engine.microapps.card.CardDefinition
import com.briribex.one.metrics.Metrics
import com.briribex.one.profile.models.R
import com.prilavik.one.PrilavikOne
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.utils.UiUtils
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

abstract class AppFieldLayout<out T : BaseControl>(
    context: Context,
    cloudApplication: MicroAppHost,
    val oneControl: T,
    viewModel: ViewModelFields?,
    private val metricsId: Metrics.MetricsId
) : LinearLayout(context), FieldView, CoroutineScope {
    /**
     * Parent of every coroutine launched in this scope, so canceling it cancels them all.
     */
    private val job: CompletableJob = Job()

    /**
     * Combining the job with Dispatchers.Main makes launched coroutines children of job that run
     * on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    protected var cloudApplication: MicroAppHost = cloudApplication

    open var touchListener: OnTouchListener? = null
    open var clickListener: OnClickListener? = null

    /**
     * A null constructor argument falls back to the host's view model.
     */
    var viewModel: ViewModelFields = viewModel ?: cloudApplication.viewModel
        /**
         * Replaces the view model and refreshes the field state.
         */
        set(value) {
            field = value
            // Runs only on reassignment; the initial value above is assigned without going through
            // this setter, so construction does not bind the field.
            updateState()
        }

    init {
        // The field is hidden at construction when the control should not show, before any
        // updateState runs.
        if (!UiUtils.shouldShow(this.oneControl, this.cloudApplication, this.viewModel)) {
            this.visibility = View.GONE
        }

        // Cancel the job when the context is an AppCompatActivity and it gets destroyed.
        (context as? AppCompatActivity)?.lifecycle?.addObserver(
            object : LifecycleObserver {
                // Cancels the scope's job when the activity reaches ON_DESTROY; in any other
                // context nothing here cancels it.
                @Suppress("unused")
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() = job.cancel()
            }
        )
    }

    /**
     * Bit set of layout flags, changed through setFlagBit and read through hasFlag.
     */
    private var flags = 0
    private fun setFlagBit(bit: Int, state: Boolean) {
        // Example: with flags 0, setting FULL_WIDTH_FLAG to true gives 0x1; setting it back to
        // false ANDs with the inverse, giving 0.
        flags = if (state) flags or bit else flags and bit.inv()
    }

    /**
     * Whether the field has been initialized against its view model
     */
    private var bound = false

    /**
     * Created lazily, then cleared once the listeners have fired, so listeners added later take
     * the immediate path in setOnReadyListener.
     */
    private var readyListeners: MutableSet<FieldView.ReadyListener>? = null

    private fun updateState() {
        if ((UiUtils.updateVisibility(this, oneControl, cloudApplication, viewModel))) {
            if (!bound) {
                // Controls without an id get no callback; when there is one, it is fetched before
                // onInitialize and invoked only after bound is set and the listeners have run.
                val completion = if (oneControl.id != null) Metrics.getOnReadyCallback() else null
                onInitialize()
                bound = true
                // Each queued listener fires once, at the moment of first binding.
                readyListeners?.let { set -> set.forEach { it.onReady() }; readyListeners = null }
                completion?.invoke()
            }
        }

        // Refreshes on every call while the field is visible and already bound, including right
        // after the first binding.
        if (isVisible && bound) {
            // A false accessibilityElement condition hides the field from accessibility services;
            // a true one restores automatic handling.
            val importance =
                if (!UiUtils.evaluateCondition(
                        oneControl.accessibilityElement,
                        cloudApplication,
                        viewModel
                    )
                ) IMPORTANT_FOR_ACCESSIBILITY_NO else IMPORTANT_FOR_ACCESSIBILITY_AUTO
            setAccessibilityImportance(importance)
            if (importance == IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
                // The content description is refreshed only while the field is exposed to
                // accessibility.
                updateContentDescription()
            }

            onUpdate()
        }
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both return false.
     */
    override val isVisible: Boolean get() = visibility == View.VISIBLE

    /**
     * Calls the listener at once if the field is already bound; otherwise it is queued until the
     * first binding. Because the queue is a set, adding the same listener twice fires it once.
     */
    override fun setOnReadyListener(listener: FieldView.ReadyListener) {
        if (bound)
            listener.onReady()
        else {
            if (readyListeners == null) {
                readyListeners = mutableSetOf()
            }
            readyListeners?.add(listener)
        }
    }

    /**
     * True when PrilavikOne is active. Otherwise it is true when offline client support is off, or
     * when the host is a CardDefinition that supports offline mode.
     */
    override val isEnabledForUser: Boolean get() {
        val startupDataManager = StartupDataManager
        return PrilavikOne.isActive() ||
                (!startupDataManager.isOfflineClientSupport || (cloudApplication as? CardDefinition)?.isOfflineModeSupported == true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching is one of the two triggers for binding, together with assigning viewModel.
        updateState()
    }

    /**
     * Does nothing by default; subclasses override it to react to text scale changes.
     */
    open fun onTextScaleChanged(scale: Float) = Unit

    /**
     * Abstract method that child class should use to bind to its view model
     */
    protected abstract fun onInitialize()

    /**
     * Abstract method that child class should use to update field values to the underlying control
     */
    protected abstract fun onUpdate()

    /**
     * Applies the text style and sets the font accordingly.
     * @param textStyle
     * @param textView
     */
    fun applyTextStyle(textStyle: TextStyle, textView: TextView) {
        // Each TextStyle maps to a style, a line multiplier and a font. Text and any unmatched
        // style share the same set. The three-argument calls inside apply resolve to the imported
        // TextView extension, not to this method.
        when (textStyle) {
            TextStyle.PrimaryHeadline -> textView.apply {
                applyTextStyle(
                    R.style.TextAppearance_Prilavik_PrimaryHeadline,
                    R.dimen.style_headline_line_multiplier, R.font.lato_heavy
                )
            }
            TextStyle.SubHeadline -> textView.apply {
                applyTextStyle(
                    R.style.TextAppearance_Prilavik_SubHeadline,
                    R.dimen.style_headline_line_multiplier, R.font.lato_bold
                )
            }
            TextStyle.ActionableText -> textView.apply {
                applyTextStyle(
                    R.style.TextAppearance_Prilavik_ActionableText,
                    R.dimen.style_text_line_multiplier, R.font.lato_regular
                )
            }
            TextStyle.TextBold -> textView.apply {
                applyTextStyle(
                    R.style.TextAppearance_Prilavik_Bold,
                    R.dimen.style_text_line_multiplier, R.font.lato_semibold
                )
            }
            TextStyle.SmallPrinted -> textView.apply {
                applyTextStyle(
                    R.style.TextAppearance_Prilavik_SmallPrinted,
                    R.dimen.style_small_printed_line_multiplier,
                    R.font.lato_regular
                )
            }
            TextStyle.Text -> {
                textView.apply {
                    applyTextStyle(
                        R.style.TextAppearance_Prilavik_Text,
                        R.dimen.style_text_line_multiplier,
                        R.font.lato_regular
                    )
                }
            }
            else -> textView.apply {
                applyTextStyle(
                    R.style.TextAppearance_Prilavik_Text,
                    R.dimen.style_text_line_multiplier,
                    R.font.lato_regular
                )
            }
        }
    }

    /**
     * Sets or clears FULL_WIDTH_FLAG through setFlagBit.
     */
    protected fun setFullWidthLayoutFlag(state: Boolean) = setFlagBit(FULL_WIDTH_FLAG, state)
    /**
     * Infix and binds tighter than ==, so this is true only when every bit of flag is set;
     * hasFlag(0) is always true.
     */
    fun hasFlag(flag: Int) = flags and flag == flag

    /**
     * Mirrors bound: it becomes true after onInitialize has run.
     */
    open val isReady2: Boolean
        get() = bound

    protected fun invokeCallback(completion: (() -> Unit)?) {
        completion?.invoke()
    }
    /**
     * Recomputed on each read, so every access asks Metrics for a new callback; it is null when
     * the control has no id.
     */
    protected val completionCallback: (() -> Unit)? get() = if (oneControl.id != null) Metrics.getOnReadyCallback() else null

    companion object {
        const val FULL_WIDTH_FLAG = 0x1
    }
}
