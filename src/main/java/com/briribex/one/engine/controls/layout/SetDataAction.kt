/*
 * Describes a button action that writes a value into a named field. It reads the field and value
 * strings, maps an integer DataType to the enum, and reads validate and refresh-screen flags. A
 * DataType that cannot be read is logged and left null, while an out-of-range one falls back to
 * Custom. Equality and hashing extend the button base with all five parsed values.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.common.Logger
import org.json.JSONException
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.instance

class SetDataAction(json: JSONObject, version: Int, parent: BaseControl?, di: DI)
    : ButtonAction(json, version, parent, di) {

    val field: String?
    val value: String?
    var dataType: DataType?
        private set
    private val validate: Boolean
    private val refreshScreen: Boolean

    init {
        field = if (json.isNull("Field")) null else json.getString("Field")
        value = if (json.isNull("Value")) null else json.getString("Value")
        // getInt throws when "DataType" is missing or not numeric; the catch turns that into a
        // logged error and a null type.
        dataType = try {
            DataType.fromIndex(json.getInt("DataType"), di)
        } catch (e: JSONException) {
            logParseError(di, "SetDataAction", json, e)
            null
        }
        // From version 4 on, a missing "Validate" makes getBoolean throw uncaught; RefreshScreen
        // instead uses optBoolean and defaults to false.
        validate = if (version >= 4) json.getBoolean("Validate") else false
        // Starting V4, validation is configurable using the Validate flag.
        refreshScreen = json.optBoolean("RefreshScreen")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SetDataAction

        return validate == other.validate &&
                refreshScreen == other.refreshScreen &&
                dataType == other.dataType &&
                field == other.field &&
                value == other.value
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (field?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (dataType?.hashCode() ?: 0)
        result = 31 * result + (if (validate) 1 else 0)
        result = 31 * result + (if (refreshScreen) 1 else 0)
        return result
    }

    /**
     * The JSON carries the declaration position, so the order of these entries is part of the data
     * format.
     */
    enum class DataType {
        Custom,
        Null,
        DateTimeNow,
        DateTimeMin,
        DateTimeMax,
        IntMax,
        IntMin,
        IntZero,
        True,
        False,
        EmptyString,
        EmptyGuid;
        companion object {
            /**
             * Index 11 gives EmptyGuid, and 12 or more logs a warning and returns Custom.
             */
            fun fromIndex(index: Int, di: DI) = if (index < values().size) {
                values()[index]
            } else {
                val logger: Logger by di.instance()
                logger.warn("Unrecognized value for SetData.DataType. Needs to be smaller than ${values().size}. Actual value was: $index")

                Custom
            }
        }
    }
}
