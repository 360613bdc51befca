/*
 * Builds fields for a view model by mapping a declared type name to a FieldType and its starting
 * value, or by making a band-aid field that has no value.
 */
package com.briribex.one.engine.microapps.appdata

import com.briribex.one.logging.CrashLogger
import java.util.Locale

data class AppDataField(
    val name: String,
    val isList: Boolean,
    val typeName: String,
    val type: FieldType,
    var internalValue: Any?
) {

    companion object {

        @JvmOverloads
        fun create(name: String, typeName: String, isList: Boolean, isBandAid: Boolean = false, suppressLog: Boolean = false): AppDataField {

            // Band-aid creation ignores typeName and isList, so the field is never a list and
            // holds null.
            if (isBandAid) {
                if (!suppressLog) {
                    CrashLogger.debug("Created a band-aid for field '$name'.")
                }

                return AppDataField(name, isList, "[[bandaid]]", FieldType.BandAid, null)
            }

            // Matching ignores case and nullable marks. For example, "Int32?" becomes "int32",
            // which gives FieldType.Int with initial value 0, while the field keeps the original
            // typeName.
            val fixedTypeName = typeName.toLowerCase(Locale.US).replace("?", "")

            // Any name not listed here maps to Custom with a null value.
            val (type, initVal) = when (fixedTypeName) {
                "int16", "int32", "uint16", "uint32" -> FieldType.Int to 0
                "int64", "uint64" -> FieldType.Long to 0
                "single", "double" -> FieldType.Double to 0.0
                "decimal" -> FieldType.Decimal to 0
                "byte", "sbyte" -> FieldType.Byte to null
                "char", "guid", "string" -> FieldType.Text to null
                "boolean" -> FieldType.Boolean to false
                "datetime", "datetimeoffset" -> FieldType.DateTime to null
                else -> FieldType.Custom to null
            }

            // Byte fields are never marked as lists, even when isList is true.
            val internalIsList = isList && (type != FieldType.Byte)

            return AppDataField(name, internalIsList, typeName, type, initVal)
        }

        fun createBandAid(name: String, suppressLog: Boolean = false): AppDataField {
            return create(name, "[[bandaid]]", false, true, suppressLog)
        }

    }
}
