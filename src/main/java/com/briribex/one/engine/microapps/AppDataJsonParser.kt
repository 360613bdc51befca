/*
 * Turns JSON returned by a micro-app call into typed values on view-model fields.
 * processDataReturn pairs each key of the reply's MethodParams with a request parameter. It passes
 * the key to fillAppDataField, which converts the value by the field's FieldType into a scalar, a
 * list or a nested model. Nested objects go through parseModel, which fills a sub-model by calling
 * fillAppDataField again for each key, so the two recurse down the JSON tree. The private list
 * helpers convert an array slot by slot.
 */
package com.briribex.one.engine.microapps

import com.briribex.one.engine.microapps.appdata.AppDataField
import com.briribex.one.engine.microapps.appdata.AppViewModel
import com.briribex.one.engine.microapps.appdata.FieldType
import com.briribex.one.engine.microapps.appdata.JsonViewModel
import com.briribex.one.engine.microapps.appdata.ParamDirection
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.logging.CrashLogger
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal
import java.nio.charset.Charset

/**
 * When appField is null, a field named keyName is first created on viewModel. For a scalar, a
 * present JSON null still yields a value: empty string for the text-like types, 0 or false for
 * numbers and Boolean, BigDecimal zero for Decimal, null for Email, Byte and BandAid, and
 * JSONObject.NULL kept as is for Custom.
 */
fun MicroAppHost.fillAppDataField(appField: AppDataField?, json: JSONObject, keyName: String, viewModel: ViewModelFields) {

    val field = appField ?: viewModel.createField(keyName)

    var value: Any? = null

    if (!field.isList) {

        // opt returns null only for a missing key, which clears the field; an explicit JSON null
        // is JSONObject.NULL and falls through to the type switch.
        if (json.opt(keyName) == null) {
            field.internalValue = null
            return
        }

        when (field.type) {
            FieldType.Text, FieldType.Password, FieldType.DateTime, FieldType.Phone -> {
                var tempVal = if (json.isNull(keyName)) "" else json.getString(keyName)
                value = tempVal.toByteArray().toString(Charset.forName("UTF-8"))
            }
            FieldType.Int -> {
                value = json.optInt(keyName)
            }
            FieldType.Boolean -> {
                value = json.optBoolean(keyName)
            }
            FieldType.Long -> {
                value = json.optLong(keyName, 0)
            }
            FieldType.Decimal -> {
                // BigDecimal throws NumberFormatException on text that is not a number; only a
                // fill running under parseModel's catch is protected from it.
                value = BigDecimal(if (json.isNull(keyName)) "0" else json.getString(keyName))

            }
            FieldType.Double -> {
                value = json.optDouble(keyName, 0.0)
            }
            FieldType.Email -> {
                if (!json.isNull(keyName)) {
                    value = json.getString(keyName)
                }
            }

            FieldType.Byte -> {
                if (!json.isNull(keyName)) {
                    value = json.getString(keyName)
                }
            }
            FieldType.Custom -> {
                value = json.opt(keyName)
            }
            FieldType.BandAid -> {
                // Only a JSON object becomes a model; a parsed sub-model is preferred, and
                // JsonViewModel wraps the raw object when parseModel returns null.
                value = json.optJSONObject(keyName)?.let {
                    parseModel(this, it, viewModel, field.typeName) ?: JsonViewModel(field.typeName, this, it)
                }
            }
            FieldType.NOTHING -> {
            }

        }
        field.internalValue = value

    } else {

        // optJSONArray returns null for a missing or non-array value, and the field then keeps its
        // old value, unlike the scalar branch, which clears it.
        var jArray = json.optJSONArray(keyName)

        if (jArray != null) {
            when (field.type) {
                FieldType.Text, FieldType.Password, FieldType.DateTime, FieldType.Phone -> {
                    value = parseUtf8StringList(jArray)
                }
                FieldType.Int -> {
                    value = parseIntList(jArray)
                }
                FieldType.Boolean -> {
                    value = parseBooleanList(jArray)
                }
                FieldType.Long -> {
                    value = parseLongList(jArray)
                }
                FieldType.Decimal -> {
                    value = parseDecimalList(jArray)
                }
                FieldType.Double -> {
                    value = parseDoubleList(jArray)
                }
                FieldType.Email -> {
                    value = parseStringList(jArray)
                }
                FieldType.Byte -> {
                    CrashLogger.error("Array of Byte Arrays not supported.")
                    value = Unit
                }
                FieldType.Custom -> {
                    value = parseObjectList(this, jArray, viewModel, field.typeName)
                }
                // BandAid and NOTHING lists leave value null, so the field is cleared.
                FieldType.BandAid -> {
                }
                FieldType.NOTHING -> {
                }

            }

            field.internalValue = value
        }
    }
}

private fun parseBooleanList(array: JSONArray): List<Boolean> {
    val values = ArrayList<Boolean>()
    for (i in 0 until array.length()) {
        values.add(array.optBoolean(i))
    }
    return values
}

/**
 * With typeName "object" in any case, nested arrays become plain lists and other slots are kept
 * raw. With other types, objects become models and nested arrays stay JSONArray, but scalars are
 * dropped, so [{...}, 5, [1]] yields two items.
 */
private fun parseObjectList(host: MicroAppHost, array: JSONArray, viewModel: ViewModelFields, typeName: String): List<Any?> {
    val values = ArrayList<Any?>()
    for (i in 0 until array.length()) {

        if (typeName.equals("object", true)) {
            val obj = array.optJSONArray(i)
            if (obj != null) {
                values.add(parseRawList(obj))
            } else {
                values.add(array.opt(i))
            }
        } else {
            val obj = array.optJSONObject(i)
            if (obj != null) {
                values.add(
                    parseModel(host, obj, viewModel, typeName) ?: JsonViewModel(typeName, host, obj)
                )
            } else {
                array.optJSONArray(i)?.let {
                    values.add(it)
                }
            }
        }
    }
    return values
}

private fun parseStringList(array: JSONArray): List<String> {
    val values = ArrayList<String>()
    for (i in 0 until array.length()) {
        values.add(array.optString(i))
    }
    return values
}

private fun parseDoubleList(array: JSONArray): List<Double> {
    val values = ArrayList<Double>()
    for (i in 0 until array.length()) {
        values.add(array.optDouble(i, 0.0))
    }
    return values
}

private fun parseDecimalList(array: JSONArray): List<BigDecimal> {
    val values = ArrayList<BigDecimal>()
    for (i in 0 until array.length()) {
        values.add(BigDecimal(if (array.isNull(i)) "0" else array.getString(i)))
    }
    return values
}

private fun parseIntList(array: JSONArray): List<Int> {
    val values = ArrayList<Int>()
    for (i in 0 until array.length()) {
        values.add(array.optInt(i))
    }
    return values
}

private fun parseLongList(array: JSONArray): List<Long> {
    val values = ArrayList<Long>()
    for (i in 0 until array.length()) {
        values.add(array.optLong(i, 0))
    }
    return values
}

private fun parseRawList(array: JSONArray): List<Any?> {
    val values = ArrayList<Any?>()
    for (i in 0 until array.length()) {
        values.add(array.opt(i))
    }
    return values
}

private fun parseUtf8StringList(array: JSONArray): List<String> {
    val values = ArrayList<String>()
    for (i in 0 until array.length()) {
        var s = array.optString(i, "")
        val msg = s.toByteArray().toString(Charset.forName("UTF-8"))
        values.add(msg)
    }
    return values
}

/**
 * Returns null for an object with no keys, when viewModel has no sub-model for modelType, or when
 * a step throws, which is logged. The sub-model serves as the viewModel for deeper nesting.
 */
private fun parseModel(host: MicroAppHost, jsonObject: JSONObject, viewModel: ViewModelFields, modelType: String): AppViewModel? {
    try {
        if (jsonObject.names() != null) {
            var result = viewModel.getSubModel(modelType) ?: return null
            jsonObject.keys().forEach {
                val key = it
                val field = result.getOrCreateField(key, true)
                host.fillAppDataField(field, jsonObject, key, result)
            }
            return result

        }

    } catch (ex: Exception) {
        CrashLogger.error(ex.message, ex)
    }
    return null
}

/**
 * Returns false only for null json. Key index i selects getParams()[i], so the request needs at
 * least as many parameters as MethodParams has keys, or the lookup throws. Values are read under
 * the parameter name but stored in the field named by its mapping, or by its name if there is no
 * mapping.
 */
fun MicroAppHost.processDataReturn(json: JSONObject?, message: MicroAppRequest): Boolean {

    if (json == null) return false
    var methodParams = json.optJSONObject("MethodParams")

    if (methodParams != null) {
        for (i in 0 until methodParams.length()) {

            val param = message.getParams()[i]

            when (param.direction) {

                ParamDirection.In, ParamDirection.Ref, ParamDirection.Out -> {
                    val fieldName = param.mapping ?: param.name
                    // Absent keys and JSON nulls are skipped, leaving the field's existing value.
                    if ((if (methodParams.isNull(param.name)) null else methodParams.getString(param.name)) != null) {
                        val field = viewModel.getOrCreateField(fieldName, true)
                        fillAppDataField(field, methodParams, param.name, viewModel)
                    }
                }
                ParamDirection.Return -> {
                }
            }
        }
    }
    return true
}
