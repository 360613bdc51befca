/*
 * Builds a layout row from JSON: its distribution mode, its cells made by the control factory with
 * this row as parent, and totalWeight, the sum of the cells' weights. Distribution is read first
 * because each cell's weight consults its parent row's mode. FooterRowControl makes the factory
 * produce footer cells.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.common.Logger
import com.briribex.one.engine.controls.ControlFactory
import org.json.JSONException
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.instance

open class LayoutRowControl : BaseControl {

    class FooterRowControl(json: JSONObject, i: Int, parent: BaseControl?, di: DI)
        : LayoutRowControl(json, i, parent, di) {
        companion object
    }

    enum class DistributionMode {
        Fixed,
        Flexible;

        companion object {
            fun fromIndex(i: Int, di: DI): DistributionMode {
                // Index 0 is Fixed and 1 is Flexible; any index at or past 2 logs a warning and
                // becomes Fixed.
                return if (i < DistributionMode.values().size) {
                    DistributionMode.values()[i]
                } else {
                    val logger: Logger by di.instance()
                    logger.warn("Unrecognized value for Row.DistributionMode. Needs to be smaller than " +
                            "${DistributionMode.values().size}. Actual value was: $i")

                    Fixed
                }
            }

        }
    }


    val distribution: DistributionMode
    val cells: List<LayoutCellControl>

    var totalWeight: Int = 0
        private set

    constructor(json: JSONObject, i: Int, parent: BaseControl?, di: DI): super(json, i, parent, di) {

        distribution = DistributionMode.fromIndex(json.optInt("Distribution", 0), di)

        // A missing Cells array or a non-object entry logs the error and leaves no cells; null
        // cells are dropped, and a non-cell result would fail the cast.
        cells = try {
            val cellsJson = json.getJSONArray("Cells")
            List(cellsJson.length()) {
                val jsonObject = cellsJson.getJSONObject(it)
                ControlFactory.createControl(
                        jsonObject,
                        i,
                        di,
                        this,
                        when (this) {
                            is FooterRowControl -> "FooterCellControl"
                            else -> null
                        }) as LayoutCellControl?
            }.filterNotNull()
        } catch (e: JSONException) {
            logParseError(di, "LayoutRowControl", json, e)
            listOf()
        }

        // Example: a fixed row with ratios 2 and 1 totals 3; a flexible row of spacer, content,
        // spacer totals 2; no cells total 0. The sum is computed once, so it does not follow later
        // changes to a cell's weight.
        totalWeight = cells.sumBy { it.weight }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LayoutRowControl

        if (totalWeight != other.totalWeight) return false
        if (cells != other.cells) return false
        if (distribution != other.distribution) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + totalWeight
        result = 31 * result + cells.hashCode()
        result = 31 * result + distribution.hashCode()
        return result
    }
}
