/*
 * Shows a video control as a thumbnail that opens VideoActivity with the resolved video URL,
 * thumbnail URL and video id when tapped. onInitialize inflates the layout, installs the click
 * handler and, when the context is a BaseActivity, registers a connectivity callback that enables
 * playback and dims or restores the play icon. onUpdate only reloads the thumbnail image. If the
 * context is not a BaseActivity, playbackEnabled stays false and taps do nothing.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.briribex.one.engine.controls.layout.VideoControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.metrics.Metrics
import com.briribex.one.profile.models.R
import com.prilavik.one.activities.VideoActivity
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.imagetools.ImageLoader
import com.prilavik.one.utils.showToast

@SuppressLint("ViewConstructor")
class AppVideoField(
        context: Context,
        videoControl: VideoControl,
        cloudApplication: MicroAppHost,
        viewModel: ViewModelFields?,
        metricsId: Metrics.MetricsId
) : AppFieldLayout<VideoControl>(context, cloudApplication, videoControl, viewModel, metricsId), FieldView {

    /**
     * Starts false and is changed only by the connectivity callback registered in onInitialize.
     */
    private var playbackEnabled = false
    /**
     * Holds the same lambda that is handed to addConnectivityListener.
     */
    private var visibilityListener: ((Boolean) -> Unit)? = null

    private lateinit var thumbnail: ImageView

    init {
        // Set at construction, before onInitialize or onUpdate run.
        setFullWidthLayoutFlag(true)
    }

    override fun onUpdate() {
        val cb = completionCallback

        // A null template or a blank resolved URL leaves the current thumbnail image unchanged.
        oneControl.thumbnailUrl?.let { template ->
            BindingResolver.resolveBindings(viewModel, context, template)?.let { url ->
                if (url.isNotBlank())
                    ImageLoader.loadImageWithOptions(this, url, thumbnail)
            }
        }

        invokeCallback(cb)
    }

    override fun updateContentDescription() {
        thumbnail.contentDescription = BindingResolver.resolveBindings(viewModel, context, oneControl.accessibilityText)
    }

    override fun setAccessibilityImportance(mode: Int) {
        thumbnail.importantForAccessibility = mode
    }

    override fun onInitialize() {
        inflate(context, R.layout.view_field_video, this)
        thumbnail = findViewById(R.id.video_thumbnail)

        // The click handler sits on the whole field, not just on the thumbnail.
        setOnClickListener {
            if (!playbackEnabled)
                return@setOnClickListener

            val url = BindingResolver.resolveBindings(viewModel, context, oneControl.url)
            // A null or blank resolved URL shows a toast and starts no activity.
            if (url.isNullOrBlank()) {
                context.showToast(R.string.CouldNotFindURLVideo)
                return@setOnClickListener
            }

            // The thumbnail URL and video id may resolve to null; they are passed to the intent as
            // they are.
            val thumbnailUrl = BindingResolver.resolveBindings(viewModel, context, oneControl.thumbnailUrl)
            val videoId = BindingResolver.resolveBindings(viewModel, context, oneControl.videoId)
            (Intent(context, VideoActivity::class.java)).run {
                putExtra("com.prilavik.one.VideoActivity.EXTRA_VIDEO_URL", url)
                putExtra("com.prilavik.one.VideoActivity.EXTRA_THUMBNAIL_URL", thumbnailUrl)
                putExtra("com.prilavik.one.VideoActivity.EXTRA_VIDEO_ID", videoId)
                context.startActivity(this)
            }
        }

        // Reflect playback state in icon alpha
        (context as? BaseActivity)?.run {
            val ivPlay = this@AppVideoField.findViewById<ImageView>(R.id.video_play_icon)
            ({ enabled: Boolean ->
                playbackEnabled = enabled
                // Full opacity (255) while playback is enabled; 0x77 is alpha 119 of 255, about
                // 47%, while disabled.
                ivPlay.imageAlpha = if (enabled) 0xFF else 0x77
            }
                    ).apply {
                addConnectivityListener(this)
                visibilityListener = this
            }
        }
    }
}
