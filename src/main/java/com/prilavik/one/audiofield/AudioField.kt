/*
 * Shows an audio field with a play/pause button, a seek bar and elapsed and remaining time labels,
 * driven by a PlaybackViewModel built over a MediaSessionConnection to AudioService. onInitialize
 * must run before onUpdate, because onUpdate writes to the lateinit view model that onInitialize
 * creates. The view model's LiveData values are observed with the hosting FragmentActivity as
 * lifecycle owner. If the context is not a FragmentActivity, no observers, placeholder times or
 * seek listener are set up. The seek bar counts whole seconds, while duration and position arrive
 * in milliseconds.
 */
package com.prilavik.one.audiofield

import android.annotation.SuppressLint
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.res.ColorStateList
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.briribex.one.engine.controls.layout.AudioControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.metrics.Metrics
import com.briribex.one.profile.models.R.string as BaseResString
import com.prilavik.one.R
import com.prilavik.one.audio.services.AudioService
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.media.playback.MediaSessionConnection
import com.prilavik.one.media.playback.PlaybackViewModel
import com.prilavik.one.views.AppFieldLayout
import com.prilavik.one.views.FieldView
import kotlinx.android.synthetic.main.audiofield_view.view.*
import java.util.Formatter
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Audio field with play/pause, seek bar and elapsed/remaining time.
 */
@SuppressLint("ViewConstructor")
class AudioField(context: Context, cloudApplication: MicroAppHost, oneControl: AudioControl, viewModel: ViewModelFields?, metricsId: Metrics.MetricsId) : AppFieldLayout<AudioControl>(context, cloudApplication, oneControl, viewModel, metricsId), FieldView {
    /**
     * Assigned only in onInitialize. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var audioViewModel: PlaybackViewModel

    private fun formatDuration(milliSeconds: Long): String {
        // Formats a duration in milliseconds as [h:]mm:ss
        val mFormatBuilder = StringBuilder()
        val mFormatter = Formatter(mFormatBuilder, Locale.getDefault())

        // Integer division truncates. For example, 3,725,400 ms gives 3725 s, which splits into 5
        // s, 2 min and 1 h, so the result is "1:02:05". 65,999 ms gives 65 s, which is "01:05",
        // because the hour part is dropped when it is zero.
        var totalSeconds = milliSeconds / 1000

        val seconds = totalSeconds % 60
        totalSeconds /= 60
        val minutes = totalSeconds % 60
        val hours = totalSeconds / 60
        mFormatBuilder.setLength(0)
        return if (hours > 0) {
            mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            mFormatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    /**
     * Reads the completion callback first, then publishes the current viewModel as the playing
     * item before invoking that callback.
     */
    override fun onUpdate() {
        val onDataSet = completionCallback
        audioViewModel.currentItem.value = viewModel
        invokeCallback(onDataSet)
    }

    override fun updateContentDescription() {
        // Resolves data bindings inside the control's accessibilityText against the current
        // viewModel.
        contentDescription = BindingResolver.resolveBindings(viewModel, context, oneControl.accessibilityText)
    }

    override fun setAccessibilityImportance(importance: Int) {
        importantForAccessibility = importance
    }

    @SuppressLint("SetTextI18n")
    override fun onInitialize() {
        LinearLayout.inflate(context, R.layout.audiofield_view, this)
        background = ContextCompat.getDrawable(context, R.drawable.liquid_border_white_active)
        // Binds the session connection to the AudioService component using the application
        // context.
        val db = MediaSessionConnection.obtain(context.applicationContext, ComponentName(context, AudioService::class.java))
        val application = context.applicationContext as Application
        audioViewModel = PlaybackViewModel(application, oneControl, db)

        progress.progressBackgroundTintList = ColorStateList.valueOf(0xFF939393.toInt())
        progress.progressTintList = ColorStateList.valueOf(0xFFA7A7A7.toInt())

        play_pause.setOnClickListener {
            audioViewModel.togglePlayback()
        }

        (context as? FragmentActivity)?.let { activity ->

            time_remaining.text = "-00:00"
            // Placeholder text stays until the first remainingTime and position values arrive.
            time_passed.text = "0:00"

            audioViewModel.duration.observe(activity, onDuration@ { t ->
                if (t == null || t < 0) return@onDuration

                // Null or negative durations are ignored. Otherwise milliseconds are rounded to
                // seconds, so 125,600 ms gives a max of 126.
                progress.max = (t / 1000.0).roundToInt()
            })

            audioViewModel.remainingTime.observe(activity, { time ->
                time?.let {
                    // Remaining time gets a leading minus, for example "-01:05".
                    time_remaining.text = "-" + formatDuration(it)
                }
            })

            audioViewModel.position.observe(activity, { pos ->
                pos?.let {
                    // Uses the same rounding as the max, so a position equal to the duration puts
                    // the thumb at the end.
                    progress.progress = (pos / 1000.0).roundToInt()
                    time_passed.text = formatDuration(pos)
                }
            })

            audioViewModel.playing.observe(activity, { isPlaying ->
                play_pause.apply {
                    // A null playing value is treated as paused, which shows the play icon and the
                    // Play description.
                    setImageResource(if (isPlaying == true) R.drawable.ic_ic_pause_24px else R.drawable.ic_ic_play_arrow_24px)
                    contentDescription = activity.getString(
                        if (isPlaying == true) BaseResString.Accessibility_AudioField_Pause else BaseResString.Accessibility_AudioField_Play)
                }
            })

            audioViewModel.buffering.observe(activity, { isBuffering->
                if (isBuffering == true) {
                    // INVISIBLE keeps the label's space while the buffering indicator replaces it.
                    // GONE then removes the indicator once buffering ends.
                    time_passed.visibility = INVISIBLE
                    buffering.visibility = VISIBLE
                } else {
                    time_passed.visibility = VISIBLE
                    buffering.visibility = GONE
                }
            })

            (activity as BaseActivity).addConnectivityListener { connected -> if(audioViewModel.seeking.value != connected) audioViewModel.seeking.value = connected }

            // seeking is also written by the connectivity listener above, which sets it only when
            // it differs from the connected state. Only an explicit false greys the button; true
            // or null clears the filter.
            audioViewModel.seeking.observe(activity, { isSeeking ->
                if(isSeeking == false) {
                    play_pause.setColorFilter(0xFF777777.toInt())
                } else {
                    play_pause.clearColorFilter()
                }
            })

            progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // The position observer also sets progress, so only user drags reach seekTo.
                    // Without this check, each playback update would trigger a seek.
                    if (!fromUser) return
                    // Passes the seek bar value in whole seconds.
                    audioViewModel.seekTo(progress)
                }
            })
        }
    }

}
