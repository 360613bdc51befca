/*
 * Holds one micro-app method call and serializes it for sending. loadParams must run first: it
 * copies the parameter list of the view-model binding named by methodName. toJson then reads the
 * current values of the mapped fields into MethodParams. The same list, read through getParams,
 * lets processDataReturn match reply values back to fields by position.
 */
package com.briribex.one.engine.microapps

import com.briribex.one.engine.microapps.appdata.AppDataParameter
import com.briribex.one.engine.microapps.appdata.FieldType
import com.briribex.one.engine.microapps.appdata.ParamDirection
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.utils.hasValue
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

class MicroAppRequest {
    var appVersion: String? = null
    var listEnabled: Boolean = false
    var fieldAvailable: Boolean = false
    var targetName: String? = null

    var appId: String? = null
    var routingId: String? = null
    var languageCode: String? = null
    var categoryApplicationId: Int = 0
    var callerId: String? = null
    var cardId: Long = 0L
    var sessionKey: String? = null
    var requestId: UUID? = null
    var sequenceNumber: Int = 0
    var notifyFlag: Boolean = false

    private var methodParams: List<AppDataParameter> = ArrayList()
    var serviceName: String? = null
    var methodName: String? = null
    var deferred: Boolean = false

    fun getParams() = methodParams

    /**
     * Only In and Ref parameters that have a mapping to an existing field are sent, keyed by
     * parameter name. A null value becomes a type default: 0 for numeric types, false for Boolean,
     * JSON null otherwise and JSON null for any list. An ArrayList becomes a JSONArray, with
     * nested models replaced by their json. If nothing was written, the result is JSONObject.NULL
     * rather than an empty object.
     */
    private fun buildMethodParams(viewModel: ViewModelFields): Any {
        var json = JSONObject()
        var hasParams = false
        for (param in methodParams) {
            val dataFieldName = param.mapping
            if (dataFieldName != null && (param.direction == ParamDirection.In || param.direction == ParamDirection.Ref)) {
                var field = viewModel.getField(dataFieldName) ?: continue
                var value: Any? = field.internalValue

                if (value == null) {
                    value = if (field.isList) {
                        JSONObject.NULL
                    } else {
                        when (field.type) {
                            FieldType.Int -> 0
                            FieldType.Double -> 0
                            FieldType.Boolean -> false
                            FieldType.Text -> JSONObject.NULL
                            FieldType.Password -> JSONObject.NULL
                            FieldType.DateTime -> JSONObject.NULL
                            FieldType.Email -> JSONObject.NULL
                            FieldType.Phone -> JSONObject.NULL
                            FieldType.Long -> 0
                            FieldType.Decimal -> 0
                            FieldType.Custom -> JSONObject.NULL
                            FieldType.Byte -> JSONObject.NULL
                            FieldType.NOTHING -> JSONObject.NULL
                            FieldType.BandAid -> JSONObject.NULL
                        }
                    }
                } else if (field.isList && value is ArrayList<*>) {
                    var jsonArray = JSONArray()
                    for (obj in value) {
                        jsonArray.put(
                            if (obj is ViewModelFields) obj.json else obj
                        )
                    }
                    value = jsonArray
                } else if (value is ViewModelFields) {
                    value = value.json
                }

                json.put(param.name, value)
                hasParams = true
            }
        }
        return if (hasParams) json else JSONObject.NULL
    }

    /**
     * String templates print a null part as "null", so serviceName "Card" with no methodName gives
     * "Card_null".
     */
    private fun buildMethodName(): String {
        return "${serviceName}_$methodName"
    }

    /**
     * AppId, RoutingId and LanguageCode are left out when null, because JSONObject.put removes the
     * key for a null value, while AppVersion is sent as explicit JSON null. CardId appears only
     * when positive. A JSONException is printed and the partly filled object is returned.
     */
    fun toJson(viewModel: ViewModelFields):JSONObject {

        val req = JSONObject()
        try {
            req.put("AppId", appId)
            req.put("RoutingId", routingId)
            req.put("AppVersion", if (appVersion.hasValue()) appVersion else JSONObject.NULL)
            req.put("LanguageCode", languageCode)
            req.put("CategoryApplicationId", categoryApplicationId)
            req.put("MethodName", buildMethodName())
            if (cardId > 0) {
                req.put("CardId", cardId)
            }
            req.put("MethodParams", buildMethodParams(viewModel))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return req
    }

    /**
     * A missing binding or an empty parameter list leaves no parameters; otherwise the list is
     * copied, so later changes to the binding's list do not reach this request.
     */
    fun loadParams(avm: ViewModelFields) {

        val parameters = avm.getBinding(methodName)?.parameters

        if (parameters.isNullOrEmpty()) {
            methodParams = emptyList()
        } else {
            methodParams = parameters.toList()
        }
    }

}
