/*
 * Displays an image control either as a built-in drawable or as a remote image loaded by URL
 * behind a placeholder, and hides itself when no URL resolves. onInitialize sizes and aligns the
 * image from the control's width, alignment, preset and estimated dimensions, and gives the
 * placeholder matching constraints. onUpdate then loads the image and, after a successful load,
 * attaches a tap-to-zoom listener when the tappable condition holds. The lateinit views are
 * assigned in onInitialize, so it must run before onUpdate. placeholder is assigned only when
 * hasImageType is false, the same case in which onUpdate touches it.
 */
package com.prilavik.one.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import com.briribex.one.logging.CrashLogger
import com.briribex.one.engine.controls.layout.ImageControl
import com.briribex.one.engine.controls.layout.LayoutCellControl
import com.briribex.one.engine.controls.layout.LayoutRowControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.engine.microapps.appdata.resolveBindings
import com.briribex.one.logging.LogCategory
import com.briribex.one.metrics.Metrics
import com.prilavik.one.R
import com.prilavik.one.imagetools.ImageLoader
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.imagetools.getResolvedUrl
import com.prilavik.one.imagezoom.ImageZoomActivity
import com.prilavik.one.utils.UiUtils

@SuppressLint("ViewConstructor")
class AppImageField(
  context: Context,
  cloudApplication: MicroAppHost,
  imageControl: ImageControl,
  viewModel: ViewModelFields?,
  metricsId: Metrics.MetricsId
) : AppFieldLayout<ImageControl>(context, cloudApplication, imageControl, viewModel, metricsId) {
	/*
	 * Initialization.
	 */

	init {
		if (imageControl.isFullWidth) {
			setFullWidthLayoutFlag(true)
		}
	}

	/*
	 * Outlets.
	 */

	/**
	 * The ImageView that displays the image.
	 */
	private lateinit var imageView: ImageView

	/**
	 * The PlaceholderView that displays a placeholder, while loading.
	 */
	private lateinit var placeholder: PlaceholderView

	/*
	 * Private methods.
	 */

	/**
	 * Determine if the user should be able to zoom the image when they click on it.
	 */
	private val canZoom: Boolean
		get() = oneControl.tappableText?.let {
			// Evaluated on every read, so the load callback checks the condition as it stands when
			// loading finishes; a null tappableText means no zoom.
			UiUtils.evaluateCondition(it, cloudApplication, viewModel)
		} ?: false


	/*
	 * Override methods.
	 */

	override fun onUpdate() {
		val callback = completionCallback

		if (!oneControl.hasImageType) {
			val imageUrl = oneControl.getResolvedUrl(context, viewModel)

			// Removes a zoom listener left from an earlier update once the condition no longer
			// holds.
			if (!canZoom && hasOnClickListeners()) {
				this.setOnClickListener(null)
			}

			when {
				!imageUrl.isNullOrBlank() -> {
					this.visibility = View.VISIBLE

					// Profile pictures are cropped to a circle; all other presets load uncropped.
					ImageLoader.loadImageWithOptions(
						view = this,
						url = imageUrl,
						target = imageView,
						circleCrop = (oneControl.imagePreset == ImageControl.ImagePreset.ProfilePicture),
						onResult = { success, _ ->
							placeholder.visibility = View.GONE

							when {
								// Covers both false and null results; the placeholder is hidden
								// either way.
								success != true -> CrashLogger.debug(LogCategory.UI, "Could not load image for $imageUrl.")
								// Zoom is offered only after a successful load, with the image
								// view as the shared element named image.
								canZoom -> setOnClickListener {
									val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
										context as Activity,
										imageView,
										"image"
									)

									val input = ImageZoomActivity.Input(
										listOf(ImageZoomActivity.ZoomedImage(imageUrl))
									)

									context.startActivity(input.createIntent(context), activityOptions.toBundle())
								}
							}
						}
					)
				}
				else -> {
					// A null or blank URL hides the whole field rather than showing an empty
					// frame.
					this.visibility = View.GONE
					CrashLogger.info(LogCategory.UI, "Control did not contain an image URL.")
				}
			}
		} else {
			imageView.setImageDrawable(ImageUtils.createControlDrawable(oneControl))
		}

		invokeCallback(callback)
	}

	override fun updateContentDescription() {
		imageView.contentDescription = viewModel.resolveBindings(context, oneControl.accessibilityText)
	}

	override fun setAccessibilityImportance(importantForAccessibility: Int) {
		imageView.importantForAccessibility = importantForAccessibility
	}

	override fun onInitialize() {
		LinearLayout.inflate(context, R.layout.view_image_field, this)

		imageView = findViewById(R.id.appimagefieldimage)
		val imageViewParams = imageView.layoutParams as ConstraintLayout.LayoutParams

		// check for full width image
		if (oneControl.isFullWidth) {
			// 0 is ConstraintLayout's parent id, so pinning both sides to the parent lets the
			// image span the full width.
			imageViewParams.startToStart = 0
			imageViewParams.endToEnd = 0
			imageViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT
		} else {
			imageViewParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
			imageViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

			when (oneControl.alignment) {
				ImageControl.Alignment.Center -> {
					// Pinning both sides with a wrapped width centers the image; Right pins only
					// the end edge.
					imageViewParams.startToStart = 0
					imageViewParams.endToEnd = 0
				}
				ImageControl.Alignment.Right -> {
					imageViewParams.endToEnd = 0
				}
				else -> {
				}
			}
		}

		// check for specific image sizes (based on preset)
		when (oneControl.imagePreset) {
			ImageControl.ImagePreset.Icon -> {
				// Preset sizes override any width or height chosen above.
				imageViewParams.width = ImageUtils.thumbnailSize
				imageViewParams.height = ImageUtils.thumbnailSize
			}
			ImageControl.ImagePreset.ProfilePicture -> {
				imageViewParams.width = ImageUtils.chartSize
				imageViewParams.height = ImageUtils.chartSize
			}
			else -> {
				if (oneControl.estimatedWidth > 0 && oneControl.estimatedHeight > 0) {
					// For example, estimates of 800 and 600 give the ratio 800:600; the ratio is
					// skipped unless both are positive.
					imageViewParams.dimensionRatio = "${oneControl.estimatedWidth}:${oneControl.estimatedHeight}"
				}
			}
		}

		imageView.layoutParams = imageViewParams

		if (oneControl.hasImageType) {
			findViewById<View>(R.id.placeholder).visibility = View.GONE
		} else {
			placeholder = findViewById(R.id.placeholder)
			val placeholderViewParams = placeholder.layoutParams as ConstraintLayout.LayoutParams

			placeholderViewParams.startToStart = imageViewParams.startToStart
			placeholderViewParams.endToEnd = imageViewParams.endToEnd
			// A wrapped width has nothing to wrap in the placeholder, so it fills the parent
			// instead; fixed or match-parent widths are copied.
			placeholderViewParams.width = when {
				imageViewParams.width != ViewGroup.LayoutParams.WRAP_CONTENT -> imageViewParams.width
				else -> ViewGroup.LayoutParams.MATCH_PARENT
			}
			placeholderViewParams.height = when {
				// MATCH_PARENT and WRAP_CONTENT are negative, so they become 0, which lets the
				// dimension ratio derive the height from the width.
				imageViewParams.height >= 0 -> imageViewParams.height
				else -> 0
			}
			// Without an image ratio, the placeholder is pinned to both parent edges and drawn at
			// 4:3.
			placeholderViewParams.dimensionRatio = imageViewParams.dimensionRatio ?: run {
				placeholderViewParams.startToStart = 0
				placeholderViewParams.endToEnd = 0
				"4:3"
			}

			placeholder.layoutParams = placeholderViewParams
		}

		// check if using control in a flexible layout, and adjust scale type
		if (oneControl.parent is LayoutCellControl) {
			val row = oneControl.parent?.parent as LayoutRowControl
			if (row.distribution == LayoutRowControl.DistributionMode.Flexible) {
				// CENTER_INSIDE shrinks the image to fit inside the view without cropping and
				// never enlarges it.
				imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
			}
		}
	}
}
