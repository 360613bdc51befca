/*
 * Extends a section with optional image, search field and footer children. Each is built by
 * ControlFactory from a nested object, with this section as parent, and cast to the expected type.
 * bottom holds either the list parsed from a "Bottom" array or, when that array is absent, the
 * footer itself, so readers must check its runtime type. Equality and hashing compare image,
 * search field and footer but not bottom.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.engine.controls.ControlFactory
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.briribex.one.engine.controls.layout.LayoutContainerControl.FooterContainerControl
import org.kodein.di.DI

class TabSectionControl(json: JSONObject,
                        version: Int,
                        parent: BaseControl?,
                        di: DI)
    : SectionControl(json, version, parent, di) {

    val image: ImageControl?
    val searchField: SearchControl?
    val footer: FooterContainerControl?
    val bottom: Any?

    init  {

        // A missing key leaves the field null. A present object that the factory builds as some
        // other type makes the cast throw.
        image = json.optJSONObject("Image")?.let {
            ControlFactory.createControl(it, version, di, this, "Image") as ImageControl
        }

        searchField = json.optJSONObject("SearchField")?.let {
            ControlFactory.createControl(it, version, di, this) as SearchControl
        }

        footer = json.optJSONObject("Footer")?.let {
            ControlFactory.createControl(it, version, di, this, "FooterControl") as FooterContainerControl
        }

        // For example, "Bottom" holding two valid objects gives a two-item list. With no array,
        // bottom takes the footer, which may be null. parseBottom never returns null for a
        // non-null array, so the elvis applies only when the array is absent.
        bottom = json.optJSONArray("Bottom")?.let {
            parseBottom(it, version, di)
        } ?: footer
    }

    /**
     * Bottom items are created without a parent, unlike the other children. Only JSONException is
     * caught; other exceptions propagate.
     */
    private fun parseBottom(array: JSONArray?, version: Int, di: DI): List<BaseControl>? =
            array?.let { items ->
                val length = items.length()
                ArrayList<BaseControl?>(length).apply {
                    for (i in 0 until length) {
                        // An item that fails is logged and dropped. For example, three items whose
                        // second is not an object yield a list of two.
                        val control = try {
                            ControlFactory.createControl(items.getJSONObject(i), version, di)
                        } catch (e: JSONException) {
                            // The whole array is logged, not just the failing item.
                            logParseError(di, "TabSectionControl", items, e)
                            null
                        }

                        add(control)
                    }
                }.filterNotNull()
            }

    /**
     * bottom is not compared, so sections differing only in their bottom controls are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as TabSectionControl

        if (image != other.image) return false
        if (searchField != other.searchField) return false
        if (footer != other.footer) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (searchField?.hashCode() ?: 0)
        result = 31 * result + (footer?.hashCode() ?: 0)
        return result
    }
}
