/*
 * Builds a formatted control from its JSON by parsing optional action controls, image controls and
 * text runs through the shared control factory, then mapping the numeric template style to layout
 * flags. The images array sits under a key that depends on the schema version. Texts are paired
 * index by index with a parallel styles array. A JSONException in the images, texts or template
 * style is logged and leaves that part null or its flags false instead of aborting construction.
 * Equality and hashing cover every parsed list and flag on top of the base control's own.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.common.Logger
import com.briribex.one.engine.controls.ControlFactory
import org.json.JSONException
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.instance

class FormattedControl(json: JSONObject, version: Int, parent: BaseControl?, di: DI)
    : BaseControl(json, version,parent, di) {

    /**
     * Null when the JSON has no "Text" array or when reading it throws a JSONException.
     */
    val styledTexts: List<StyledText>?
    private val actions: List<StyledControl>?
    val images: List<ImageControl>?

    private var imageLeft = false
    private var imageRight = false
    private var multiline = false
    /**
     * Only the TaskList template can set this, and only when at least one action was parsed.
     */
    private var hasActions = false

    init {
        // Unlike images and texts, this parse is not wrapped in a try, so a JSONException here
        // propagates out of the constructor; entries for which the factory returns null are
        // skipped.
        val actionsArray = json.optJSONArray("Actions")
        if (actionsArray != null) {
            val length = actionsArray.length()
            val ret = ArrayList<StyledControl>(length)
            for (i in 0 until length) {
                (ControlFactory.createControl(actionsArray.getJSONObject(i), version, di, this) as StyledControl?)?.let { ret.add(it) }
            }
            actions = ret.toList()
        } else {
            actions = null
        }

        // Schema versions below 4 keep images under "Image" and later versions under "Images";
        // both are read as arrays.
        val imageKey = if (version < 4) "Image" else "Images"
        images = try {
            val imagesArray = json.optJSONArray(imageKey)
            if (imagesArray != null) {
                val length = imagesArray.length()
                val ret = ArrayList<ImageControl>(length)
                for (i in 0 until length) {
                    ret.add(ControlFactory.createControl(imagesArray.getJSONObject(i), version, di, this, "Image") as ImageControl)
                }
                ret.toList()
            } else {
                null
            }
        } catch (e: JSONException) {
            logParseError(di, "FormattedControl", json, e)
            null
        }

        styledTexts = try {
            val textArray = json.optJSONArray("Text")
            if (textArray != null) {
                // "Styles" is a parallel array: the style at index i applies to the text at index
                // i.
                val stylesArray = json.optJSONArray("Styles")
                val length = textArray.length()
                val ret = ArrayList<StyledText>(length)
                for (i in 0 until length) {
                    // With 3 texts and 2 styles, the third text gets TextStyle.Text and a warning
                    // is logged; each text without a style logs its own warning.
                    val style = if (stylesArray != null && i < stylesArray.length())
                        TextStyle.fromName(stylesArray.getString(i), di)
                    else {
                        val logger: Logger by di.instance()
                        logger.warn("Mismatch in formatted field style and text data. JSON: $json")
                        TextStyle.Text
                    }
                    ret.add(StyledText(textArray.getString(i), style))
                }
                ret
            } else {
                null
            }
        } catch (e: JSONException) {
            logParseError(di, "FormattedControl", json, e)
            null
        }

        try {
            // getInt throws if "TemplateStyle" is missing or not numeric, which leaves every flag
            // false. An out-of-range index falls back to ImageLeftMultilineText, so 25 sets
            // imageLeft and multiline.
            when (TemplateStyle.fromIndex(json.getInt("TemplateStyle"), di)) {
                TemplateStyle.ImageLeftMultilineText -> {
                    imageLeft = true
                    multiline = true
                }
                TemplateStyle.ImageRightMultilineText -> {
                    imageRight = true
                    multiline = true
                }
                TemplateStyle.MultilineText -> multiline = true
                TemplateStyle.ImageLeft1Row,
                TemplateStyle.ImageLeft2Rows,
                TemplateStyle.ImageLeft3Rows,
                TemplateStyle.ImageLeft4Rows -> imageLeft = true
                TemplateStyle.ImageRight1Row,
                TemplateStyle.ImageRight2Rows,
                TemplateStyle.ImageRight3Rows,
                TemplateStyle.ImageRight4Rows -> imageRight = true
                TemplateStyle.ImageLeftAndRight1Row,
                TemplateStyle.ImageLeftAndRight2Rows,
                TemplateStyle.ImageLeftAndRight3Rows,
                TemplateStyle.ImageLeftAndRight4Rows -> {
                    imageLeft = true
                    imageRight = true
                }
                TemplateStyle.TaskList -> {
                    imageLeft = true
                    multiline = true
                    // Evaluated only here, after actions has been assigned above.
                    hasActions = actions != null && actions.isNotEmpty()
                }
                else -> {
                    // The NoImage styles land here; these assignments restate the false defaults.
                    imageLeft = false
                    imageRight = false
                    multiline = false
                }
            }
        } catch (e: JSONException) {
            logParseError(di, "FormattedControl", json, e)
        }
    }

    /**
     * multiline and hasActions have no getters; they only feed equals and hashCode.
     */
    fun isImageLeft() = imageLeft
    fun isImageRight() = imageRight

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FormattedControl

        return imageLeft == other.imageLeft &&
                imageRight == other.imageRight &&
                multiline == other.multiline &&
                hasActions == other.hasActions &&
                actions == other.actions &&
                images == other.images &&
                styledTexts == other.styledTexts
    }

    /**
     * Combines the same fields that equals compares, so equal controls hash equally.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (actions?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (styledTexts?.hashCode() ?: 0)
        result = 31 * result + (if (imageLeft) 1 else 0)
        result = 31 * result + (if (imageRight) 1 else 0)
        result = 31 * result + (if (multiline) 1 else 0)
        result = 31 * result + (if (hasActions) 1 else 0)
        return result
    }

    /**
     * fromIndex maps the JSON integer to a declaration position, so reordering or inserting
     * entries changes what existing data means.
     */
    enum class TemplateStyle {
        ImageLeftMultilineText,
        ImageRightMultilineText,
        MultilineText,
        NoImage1Row,
        NoImage2Rows,
        NoImage3Rows,
        NoImage4Rows,
        ImageLeft1Row,
        ImageLeft2Rows,
        ImageLeft3Rows,
        ImageLeft4Rows,
        ImageRight1Row,
        ImageRight2Rows,
        ImageRight3Rows,
        ImageRight4Rows,
        ImageLeftAndRight1Row,
        ImageLeftAndRight2Rows,
        ImageLeftAndRight3Rows,
        ImageLeftAndRight4Rows,
        TaskList;

        companion object {
            /**
             * Index 19 gives TaskList, and 20 or more logs a warning and falls back.
             */
            fun fromIndex(index: Int, di: DI) = if (index < values().size) {
                values()[index]
            } else {
                val logger: Logger by di.instance()
                logger.warn("Unrecognized value for Label.Format. Needs to be smaller than ${values().size}. Actual value was: $index")

                ImageLeftMultilineText
            }
        }
    }

    /**
     * One text run paired with its style, the element type of styledTexts.
     */
    data class StyledText(val text: String?, val style: TextStyle?)
}
