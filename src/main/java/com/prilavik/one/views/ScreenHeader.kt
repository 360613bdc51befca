/*
 * Builds a header toolbar whose only child is a RelativeLayout holding an optional back button, a
 * title view, an optional close button, and context or end buttons added later. The constructor
 * reads styled attributes, creates the buttons first, then chains the title's relative rules to
 * their ids. The title view is either a class named in the layout, built by reflection, or an
 * inflated TextView. Later setters pass through bindButton, which reuses an existing button or
 * makes one with createButton. createButton picks each button's alignment from its id, so the end
 * button, context button and close button line up from the end. Padding and icon sizes live in
 * companion fields shared by every header and are loaded once.
 */
package com.prilavik.one.views

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.briribex.one.engine.controls.layout.ImageControl
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.logging.CrashLogger
import com.briribex.one.profile.models.R
import com.briribex.one.utils.StringUtils
import com.prilavik.one.imagetools.ImageDrawable
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.utils.UiUtils
import java.lang.reflect.Constructor

/**
 * Screen header, a Toolbar-based view for use at the top of a screen.
 *
 * Displays the 'back' button when requested by the layout attributes or at runtime.
 * Can be customized to add end buttons and a context action.
 * Accepts custom views for the main header view as a component in a xml layout,
 * as well as customized back event handler
 *
 */
class ScreenHeader : Toolbar {
    /**
     * XML inflation entry point; it delegates using the toolbarStyle theme attribute as the
     * default style.
     */
    constructor(context : Context, attributeSet: AttributeSet?) : this(context, attributeSet, R.attr.toolbarStyle)

    /**
     * Holds all header content; children are placed by RelativeLayout rules that refer to each
     * other's ids, so ids must be set before rules use them.
     */
    private val rootLayout: RelativeLayout
    /**
     * Assigned once in the constructor and never replaced; every later title update works on this
     * same view.
     */
    private val titleView : View
    /**
     * Context, back and end buttons stay null until first needed, and the setters keep the views
     * they get back so later calls reuse them.
     */
    private var contextActionView : View? = null
    private var backButton : View? = null
    private var endButton : View? = null
    /**
     * Added to basePadding whenever the root's end padding is recomputed from scratch.
     */
    private var endPadding = 0
    /**
     * createButton reads this to decide whether the context button sits before the close button or
     * at the parent's end, so it must be set before any context button exists.
     */
    private var closeButtonEnabled = true

    constructor(context : Context, attributeSet: AttributeSet?, style : Int) : super(context, attributeSet, style) {
        // Must run before any padding below, which reads the companion dimensions.
        loadDimensions()
        // Drops the Toolbar's default content insets so rootLayout can span the full width.
        setContentInsetsAbsolute(0, 0)

        // White is applied only when neither the style nor the attributes gave a background.
        if(background == null) {
            setBackgroundColor(Color.WHITE)
        }
        rootLayout = RelativeLayout(context)
        addView(rootLayout)
        val theme = context.theme
        // The typed array is recycled in the finally block, even if instantiating the custom title
        // throws.
        val set = context.theme.obtainStyledAttributes(attributeSet, com.prilavik.one.R.styleable.ScreenHeader, 0, 0)

        var titleString: CharSequence? = null
        var customTitleView: View? = null
        val showBackButton: Boolean

        try {
            // Defaults: back button hidden, close button shown.
            showBackButton = set.getBoolean(com.prilavik.one.R.styleable.ScreenHeader_showBackButton, false)
            titleString = set.getText(com.prilavik.one.R.styleable.ScreenHeader_Header_Title)
            closeButtonEnabled = set.getBoolean(com.prilavik.one.R.styleable.ScreenHeader_showCloseButton, true)

            val customTitle = set.getString(com.prilavik.one.R.styleable.ScreenHeader_customTitleView)

            // A null result from instantiateView, for a bad name or a failed load, falls through
            // to the plain TextView title below.
            if(customTitle != null) {
                customTitleView = instantiateView(context, attributeSet, customTitle)

                if(customTitleView != null) {
                    val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    // Each margin falls back to a dimension resource when the layout leaves that
                    // attribute out.
                    layoutParams.topMargin = set.getDimensionPixelOffset(com.prilavik.one.R.styleable.ScreenHeader_customTitleMarginTop, customTitleView.resources.getDimensionPixelSize(R.dimen.editTextControlSpacing))
                    layoutParams.bottomMargin = set.getDimensionPixelOffset(com.prilavik.one.R.styleable.ScreenHeader_customTitleMarginBottom, customTitleView.resources.getDimensionPixelSize(R.dimen.extraSmallPadding))
                    layoutParams.marginStart = set.getDimensionPixelOffset(com.prilavik.one.R.styleable.ScreenHeader_customTitleMarginStart, customTitleView.resources.getDimensionPixelSize(R.dimen.smallSpacing))
                    layoutParams.marginEnd = set.getDimensionPixelOffset(com.prilavik.one.R.styleable.ScreenHeader_customTitleMarginEnd, customTitleView.resources.getDimensionPixelSize(R.dimen.smallPadding))
                    customTitleView.layoutParams = layoutParams
                }
            }
        }
        finally {
            set.recycle()
        }

        // A custom title gets no vertical padding, since its own margins space it. Without a back
        // button the start padding grows by backButtonPadding. With basePadding 16 and
        // backButtonPadding 8, that gives a start padding of 24 instead of 16.
        val verticalMargin = if (customTitleView == null) basePadding else 0
        val horizontalMargin = if (showBackButton) 0 else backButtonPadding
        rootLayout.setPaddingRelative(basePadding + horizontalMargin, verticalMargin, basePadding + endPadding, verticalMargin)

        val inflater = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val backButton: View?
        val closeButton: View?

        if(!isInEditMode) {
            // When the context is not an Activity, the back button gets no listener and the close
            // listener calls nothing.
            val activity = context as? Activity
            backButton = if(showBackButton) createBackButton(theme, inflater, activity) else null
            closeButton = if(closeButtonEnabled) createButton(inflater, ImageDrawable.fromResource(R.drawable.ic_vector_close), null, null, null, R.id.toolbar_close_button, false, context.resources.getString(R.string.Accessibility_CloseScreen), CloseClickListener(activity)) else null
        }
        else {
            // Edit mode, as in a layout preview, uses VectorDrawableCompat and the no-op listener
            // instead of ImageDrawable and activity listeners.
            backButton = if(showBackButton) createBackButton(theme, inflater, null) else null
            closeButton = if(closeButtonEnabled) createButton(inflater, VectorDrawableCompat.create(resources, R.drawable.ic_vector_close, theme), null, null, null, R.id.toolbar_close_button, false, context.resources.getString(R.string.Accessibility_CloseScreen), NoOpClickListener) else null
        }

        val root = rootLayout
        // Inflated against rootLayout without attaching, so its layout params are RelativeLayout
        // params, as the cast below needs.
        customTitleView = customTitleView ?: (inflater.inflate(R.layout.toolbar_text_view, rootLayout, false) as TextView).also { it.text = titleString }

        this.titleView = customTitleView

        val titleParams = this.titleView.layoutParams as RelativeLayout.LayoutParams

        // With a back button the title starts after it; otherwise it hugs the parent's start edge.
        if(backButton != null) {
            this.backButton = backButton
            titleParams.addRule(RelativeLayout.END_OF, backButton.id)
        }
        else {
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_START)
        }

        if(closeButton != null) {
            titleParams.addRule(RelativeLayout.START_OF, closeButton.id)
            // Zeroing the end margin, which may override a custom title's margin, puts the title
            // right against the close button.
            titleParams.marginEnd = 0
        }
        else {
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        }

        // Added last so its rules refer to buttons already in the layout.
        root.addView(this.titleView, titleParams)
    }

    /**
     * Inflates an image button when contentDescription, which carries the label text here, is
     * null, and a text button otherwise. contentDescriptionString is what gets set as the
     * accessibility description. It adds the button to rootLayout and returns it.
     */
    private fun createButton(inflater: LayoutInflater, icon: Drawable?, contentDescription: String?, image: ImageControl?, cloudApplication: ViewModelFields?, id: Int, alignToParentEnd : Boolean, contentDescriptionString : String?, listener: View.OnClickListener?): View {
        val button = inflater.inflate(if(contentDescription == null) R.layout.toolbar_image_button else R.layout.toolbar_text_view_button, rootLayout, false)
        val layoutParams = button.layoutParams as RelativeLayout.LayoutParams

        // The close button gets its own background and padding, sits at the parent's end, and is
        // sized to iconSize. Outside edit mode its icon must be an ImageDrawable or the cast
        // throws.
        val padding = when(id) {
            R.id.toolbar_close_button -> {
                button.setBackgroundResource(R.drawable.button_close_screen)
                closeButtonPadding.also {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)

                    if(!isInEditMode) {
                        (icon as ImageDrawable).setSize(iconSize, iconSize)
                    }
                }
            }
            else -> defaultButtonPadding.also {
                // All other ids use defaultButtonPadding. The back button sits at the start, the
                // context button before the close button when that is enabled, and the end button
                // before the context button unless alignToParentEnd is set.
                when(id) {
                    R.id.toolbar_back_button -> layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                    R.id.toolbar_end_context_button -> {
                        if(closeButtonEnabled) layoutParams.addRule(RelativeLayout.START_OF, R.id.toolbar_close_button)
                        else layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                    }
                    R.id.toolbar_end_button -> {
                        if(alignToParentEnd) layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, R.id.toolbar_end_context_button)
                        else layoutParams.addRule(RelativeLayout.START_OF, R.id.toolbar_end_context_button)
                    }
                }

                if(icon is ImageDrawable) icon.setSize(buttonIconSize, buttonIconSize)
            }
        }

        // The same padding goes on all four sides.
        button.setPaddingRelative(padding, padding, padding, padding)
        button.id = id
        button.setOnClickListener(listener)

        // The first non-null of icon, view model or label wins. The first two cast to ImageButton,
        // which matches the layout inflated when no label text is passed.
        when {
            icon != null -> (button as ImageButton).setImageDrawable(icon)
            cloudApplication != null -> ImageUtils.bindImageControl(context, image, button as ImageButton, cloudApplication)
            contentDescription != null -> (button as Button).text = contentDescription
        }

        button.contentDescription = contentDescriptionString
        rootLayout.addView(button, layoutParams)
        return button
    }

    /**
     * An existing view only gets its icon or image and its listener refreshed. Its alignment, text
     * and accessibility description stay as first created. With no view yet, it builds one through
     * createButton. The caller must store the returned view to keep reusing it.
     */
    private fun bindButton(view: View?, index : Int, icon: Drawable?, image : ImageControl?, text: String?, cloudApplication: ViewModelFields?, alignToParentEnd : Boolean, contentDescription: String?, listener: View.OnClickListener?) : View {
        return view?.also {
            if(icon is ImageDrawable) icon.setSize(buttonIconSize, buttonIconSize)

            when {
                icon != null -> (it as ImageButton).setImageDrawable(icon)
                cloudApplication != null -> ImageUtils.bindImageControl(context, image, it as ImageButton, cloudApplication)
            }

            it.setOnClickListener(listener)
        } ?: createButton((context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater), icon, text, image, cloudApplication, index, alignToParentEnd, contentDescription, listener)
    }

    /**
     * Edit mode needs VectorDrawableCompat instead of ImageDrawable. A null activity leaves the
     * button without a click listener.
     */
    private fun createBackButton(theme: Resources.Theme, inflater: LayoutInflater, activity : Activity?) : View {
        return createButton(inflater, if (isInEditMode) VectorDrawableCompat.create(resources, R.drawable.ic_left_arrow, theme) else ImageDrawable.fromResource(R.drawable.ic_left_arrow), null, null, null, R.id.toolbar_back_button, false, context.resources.getString(R.string.Accessibility_Back_Button), activity?.let { BackClickListener(it) })
    }

    /**
     * The values come from the first header's resources and are then reused by every later header,
     * since the flag is never reset.
     */
    private fun loadDimensions() {
        if(!dimensionsLoaded) {
            basePadding = resources.getDimensionPixelSize(R.dimen.baseScreenEdgeSpacing)
            backButtonPadding = resources.getDimensionPixelSize(R.dimen.baseScreenEdgePadding)
            defaultButtonPadding = resources.getDimensionPixelSize(R.dimen.buttonPadding)
            closeButtonPadding = resources.getDimensionPixelSize(R.dimen.closeButtonPadding)
            iconSize = resources.getDimensionPixelSize(R.dimen.iconSize)
            buttonIconSize = resources.getDimensionPixelSize(R.dimen.menuItemIcon)
            titleMargin = resources.getDimensionPixelSize(R.dimen.padding)

            dimensionsLoaded = true
        }
    }

    /**
     * Shared by the icon, view-model and label setters: whichever runs first creates the one
     * context button, and later calls reuse it.
     */
    private fun setContextAction(icon: Drawable?, image : ImageControl?, text: String?, cloudApplicationModel : ViewModelFields?, contentDescription: String?, listener: View.OnClickListener?) {
        contextActionView = bindButton(contextActionView, R.id.toolbar_end_context_button, icon, image, text, cloudApplicationModel, false, contentDescription, listener)
    }

    /**
     * Swaps the title's start rule between END_OF the back button and ALIGN_PARENT_START; addRule
     * with 0 clears a rule. Setting layoutParams again makes the change take effect. Top and
     * bottom padding become basePadding here, even for a custom title.
     */
    private fun updateLayoutPadding(showBackButton: Boolean) {
        val titleParams = titleView.layoutParams as RelativeLayout.LayoutParams
        if(showBackButton) {
            backButton?.let {
                titleParams.addRule(RelativeLayout.END_OF, it.id)
            }
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_START, 0)
        }
        else {
            titleParams.addRule(RelativeLayout.END_OF, 0)
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_START)
        }
        titleView.layoutParams = titleParams

        // Same start-padding rule as the constructor: no back button adds backButtonPadding.
        val horizontalMargin = if (!showBackButton) backButtonPadding else 0
        rootLayout.setPaddingRelative(basePadding + horizontalMargin, basePadding, basePadding + endPadding, basePadding)
    }

    /**
     * Keeps the current start, top and bottom padding; the end becomes basePadding plus the given
     * padding.
     */
    fun setEndPadding(padding : Int) {
        rootLayout.setPaddingRelative(rootLayout.paddingStart, rootLayout.paddingTop, basePadding + padding, rootLayout.paddingBottom)
    }

    fun setContextIcon(icon: Drawable?, contentDescription: String?, listener: View.OnClickListener) {
        setContextAction(icon, null, null, null, contentDescription, listener)
    }

    fun setContextViewModel(image: ImageControl?, viewModel: ViewModelFields, contentDescription: String?, listener: View.OnClickListener) {
        setContextAction(null, image, null, viewModel, contentDescription, listener)
    }

    fun setContextLabel(text: String, contentDescription: String?, listener: View.OnClickListener) {
        setContextAction(null, null, text, null, contentDescription, listener)
    }

    /**
     * alignToParentEnd only matters when the end button is first created, since reuse keeps its
     * rules.
     */
    fun setEndButton(icon: Drawable?, alignToParentEnd : Boolean = false, contentDescription : String?, listener: View.OnClickListener) {
        endButton = bindButton(endButton, R.id.toolbar_end_button, icon, null, null, null, alignToParentEnd, contentDescription, listener)
    }

    /**
     * Showing with no back button creates one, casting the context to Activity, which throws if it
     * is not one. Hiding when none exists yields null, so the layout is left alone. Relayout runs
     * only when the result is exactly true.
     */
    fun setBackButtonVisible(visible: Boolean) {
        val continueLayout = (if (visible) {
            if (backButton == null) {
                backButton = createBackButton(context.theme, context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater, context as Activity)
            } else backButton?.visibility = View.VISIBLE
            true
        } else {
            backButton?.let {
                it.visibility = View.GONE
                true
            }
        }) == true

        if(continueLayout) {
            updateLayoutPadding(visible)
        }
    }

    /**
     * Hands the caller the title view itself, for changes beyond setting text.
     */
    fun updateTitleView(updater: (titleView: View) -> Unit) {
        updater(titleView)
    }

    /**
     * When the visibility condition fails, the title is set to an empty string instead of the
     * resolved bindings.
     */
    fun setTitleFromApplication(cloudApplication: MicroAppHost, title: String?, isVisible: String?) {
        val viewModel = cloudApplication.viewModel

        val displayTitle = if(UiUtils.evaluateCondition(isVisible, cloudApplication, viewModel)) BindingResolver.resolveBindings(viewModel, context, title) else ""
        setHeaderTitle(displayTitle)
    }

    /**
     * Text context buttons also switch text color; image buttons only change clickable and enabled
     * state.
     */
    fun setContextActionEnabled(enabled: Boolean) {
        contextActionView?.let {
            it.isClickable = enabled
            it.isEnabled = enabled
            if(it is Button) {
                it.setTextColor(if(enabled) Color.BLACK else ContextCompat.getColor(context, R.color.briribex_faded_text_color))
            }
        }
    }

    /**
     * Does nothing if no back button exists yet. A back button created later by
     * setBackButtonVisible gets the default back listener instead.
     */
    fun setCustomBackListener(listener : View.OnClickListener) {
        backButton?.setOnClickListener(listener)
    }

    /**
     * Only a TextView title takes text; a custom title of another type is left unchanged.
     */
    fun setHeaderTitle(title : String?) {
        (titleView as? TextView)?.let {
            it.text = title
        }
    }

    companion object {

        private var basePadding = 0
        private var closeButtonPadding = 0
        private var defaultButtonPadding = 0
        private var backButtonPadding = 0
        private var iconSize = 0
        private var buttonIconSize = 0
        private var titleMargin = 0
        private var dimensionsLoaded = false

        /**
         * The (Context, AttributeSet) signature a custom title class must expose publicly for
         * getConstructor to find it.
         */
        private val constructorParamTypes = arrayOf(Context::class.java, AttributeSet::class.java)
        // Per-thread cache of custom title view constructors, keyed by class name
        private val constructorCache = ThreadLocal<MutableMap<String, Constructor<View>>>()

        /**
         * A name starting with a dot gets the app package prefixed. For package a.b, the name
         * .ui.Title becomes a.b.ui.Title. Any other dotted name is used as is, and an undotted or
         * empty name returns null. Any failure is logged and returns null.
         */
        private fun instantiateView(context: Context, attrs: AttributeSet?, name: String): View? {
            if(StringUtils.isEmpty(name)) {
                return null
            }

            val fullName = when {
                name.startsWith(".") -> "${context.packageName}$name"
                name.indexOf('.') >= 0 -> name
                else -> null
            } ?: return null

            try {
                var constructor : Constructor<View>? = null
                // Each thread has its own map, created on that thread's first lookup, so nothing
                // is shared between threads.
                var constructorMap = constructorCache.get()

                if (constructorMap == null) {
                    constructorMap = mutableMapOf()
                    constructorCache.set(constructorMap)
                } else {
                    constructor = constructorMap[fullName]
                }

                if(constructor == null) {
                    // Initializes the class on load, then caches the constructor so later headers
                    // skip the lookup.
                    constructor = (Class.forName(fullName, true /** ensure static constructor is executed */, context.classLoader).getConstructor(*constructorParamTypes) as Constructor<View>).also {
                        it.isAccessible = true
                        constructorMap[fullName] = it
                    }
                }
                // A fresh view is built on each call; only the constructor is cached.
                return constructor.newInstance(context, attrs)
            } catch (e: Exception) {
                CrashLogger.error("Error loading custom view for ScreenHeader: $fullName", e)
            }

            return null
        }
    }
}
