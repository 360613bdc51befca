/*
 * Base for controls bound to a named data source. It reads the optional DataSource string, which
 * is null when the key is absent or JSON null, and folds it into the equality and hash inherited
 * from BaseControl.
 */
package com.briribex.one.engine.controls.layout

import org.kodein.di.DI
import org.json.JSONObject

abstract class DataSourceControl(json: JSONObject, version: Int, parent: BaseControl?, di: DI) : BaseControl(json, version, parent, di) {
    val dataSource : String? = if (json.isNull("DataSource")) null else json.getString("DataSource")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass || !super.equals(other)) return false

        other as DataSourceControl

        if (dataSource != other.dataSource) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (dataSource?.hashCode() ?: 0)
        return result
    }
}
