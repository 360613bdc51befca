/*
 * Parses a section with optional text and child controls that the control factory builds. Children
 * come from "Top" if present, otherwise from "Children". If neither key holds an array, a parse
 * error is logged and children is null rather than empty, which equals and hashCode both allow
 * for.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.engine.controls.ControlFactory
import org.json.JSONObject
import org.kodein.di.DI

open class SectionControl(json: JSONObject, version: Int, parent: BaseControl?, di: DI)
    : BaseControl(json, version, parent, di) {

    val children: List<BaseControl>?
    val text: String?

    init {
        text = if (json.isNull("Text")) null else json.getString("Text")

        // When "Top" holds an array, "Children" is ignored even if it is present too.
        val childrenArray = json.optJSONArray("Top") ?: json.optJSONArray("Children")
        if (childrenArray == null) {
            logParseError(di, "SectionControl", json)
            children = null
        } else {
            val length = childrenArray.length()
            val ret = ArrayList<BaseControl>(length)
            for (i in 0 until length) {
                // getJSONObject is not guarded here, so a non-object entry throws out of the
                // constructor; null factory results are skipped.
                ControlFactory.createControl(childrenArray.getJSONObject(i), version, di, this)?.let { ret.add(it) }
            }
            children = ret.toList()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SectionControl

        return children == other.children && text == other.text
    }

    /**
     * A null children list contributes 0, matching the null-tolerant comparison in equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (children?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }
}
