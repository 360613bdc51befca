/*
 * Builds one cell of a layout row from JSON: its vertical alignment, spacer flag, ratio and child
 * controls, each child made by the control factory with this cell as parent. The owning row reads
 * weight to size the cell. Weight depends on that row's distribution mode, so it is computed on
 * each read rather than stored. hasCellChildren records whether any child is exactly one of the
 * classes in controlClasses.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.common.Logger
import com.briribex.one.engine.controls.ControlFactory
import org.json.JSONException
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.instance

open class LayoutCellControl : BaseControl {

    class FooterCellControl(json: JSONObject, i: Int, parent: BaseControl?, di: DI)
        : LayoutCellControl(json, i, parent, di) {
        companion object
    }

    companion object {
        /**
         * Matched by exact class, so a subclass of one of these does not set hasCellChildren.
         */
        private val controlClasses = arrayOf(
                AudioControl::class,
                FramesControl::class,
                SimpleControl::class,
                TextBoxControl::class,
                VideoControl::class,
                WebControl::class
        )
    }

    enum class VerticalAlignment {
        Top,
        Center,
        Bottom;

        companion object {
            fun fromIndex(i: Int, di: DI): VerticalAlignment {
                // Index 0 is Top; an index at or past the constant count logs a warning and falls
                // back to Top, so 3 gives Top.
                return if (i < VerticalAlignment.values().size) {
                    VerticalAlignment.values()[i]
                } else {
                    val logger: Logger by di.instance()
                    logger.warn("Unrecognized value for Cell.VerticalAlignment. Needs to be smaller than " +
                            "${VerticalAlignment.values().size}. Actual value was: $i")

                    Top
                }
            }

        }
    }


    val verticalAlignment: VerticalAlignment
    val isSpacer: Boolean
    private val ratio: Int
    var hasCellChildren: Boolean = false
        private set
    val controls: List<BaseControl?>

    // In a flexible row only spacer cells take a share of the width
    val weight: Int
        get() = if ((parent as? LayoutRowControl)?.distribution == LayoutRowControl.DistributionMode.Flexible) {
            // Example: a flexible row of spacer, label, spacer gives weights 1, 0, 1; in a fixed
            // row each cell gives its Ratio, which defaults to 1.
            when (isSpacer) {
                true -> 1
                false -> 0
            }
        } else ratio

    constructor(json: JSONObject, i: Int, parent: BaseControl?, di: DI) : super(json, i, parent, di) {
        verticalAlignment = VerticalAlignment.fromIndex(json.optInt("VerticalAlignment"), di)
        isSpacer = json.optBoolean("IsSpacer", false)
        ratio = json.optInt("Ratio", 1)

        // A missing Controls array or any non-object entry logs the error and leaves the cell with
        // no controls; null results from the factory are dropped.
        controls = try {
            val controlsJson = json.getJSONArray("Controls")

            List(controlsJson.length()) {
                val jsonControl = controlsJson.getJSONObject(it)
                ControlFactory.createControl(jsonControl, i, di, this)?.also { control ->
                    if (controlClasses.contains(control::class)) {
                        hasCellChildren = true
                    }
                }
            }.filterNotNull()
        } catch (e: JSONException) {
            logParseError(di, "LayoutCellControl", json, e)
            listOf<BaseControl?>()
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LayoutCellControl

        // Compares the derived weight, not the raw ratio, so the result depends on each cell's
        // current parent row.
        if (weight != other.weight) return false
        if (verticalAlignment != other.verticalAlignment) return false
        if (controls != other.controls) return false
        if (isSpacer != other.isSpacer) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + controls.hashCode()
        result = 31 * result + verticalAlignment.hashCode()
        result = 31 * result + weight
        result = 31 * result + isSpacer.hashCode()
        return result
    }
}
