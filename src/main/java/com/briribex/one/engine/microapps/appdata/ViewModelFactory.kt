/*
 * Turns a JSON array of view model definitions into a table of model descriptions, then builds
 * AppViewModel instances from that table on demand. parseModels runs first: it passes each model
 * object to parseModel, which reads its data fields and actions, and stores the result under the
 * model's name. createNewInstance later looks up a name, converts each DataField into an
 * AppDataField and each Action into an AppDataAction, and passes both maps, plus the factory
 * itself, to the new AppViewModel.
 */
package com.briribex.one.engine.microapps.appdata

import com.briribex.one.common.Logger
import com.briribex.one.logging.CrashLogger
import com.briribex.one.engine.microapps.MicroAppHost
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds information about ViewModel instances, and uses this information to create new ViewModel instances.
 */
data class ViewModelFactory(
    private val modelMap: Map<String, ModelData>
) {
    data class ModelData(
        val name: String,
        val fields: List<DataField>,
        val actions: List<Action>
    )
    data class DataField(
        val name: String,
        val isList: Boolean,
        val type: String,
        val value: Any?
    )

    data class Action(
        val name: String,
        val serviceName: String?,
        val parameters: List<Parameter>
    )
    /**
     * Holds the raw numeric code from JSON; ParamDirection.fromCode converts it only when an
     * instance is created.
     */
    data class Parameter(
        val name: String,
        var direction: Int,
        val mapping: String?
    )

    /**
     * Returns null after a debug log when no definition is registered under name; each call builds
     * fresh field and action objects from the stored definition.
     */
    fun createNewInstance(name:String, application: MicroAppHost): AppViewModel? {
        val modelData = modelMap[name]
        if (modelData == null) {
            CrashLogger.debug("Factory.createNewInstance - No ViewModel definition found for \"$name\"")
            return null
        }

        /**
         * associateBy keeps the last entry when two fields share a name, so duplicate names
         * collapse to a single field.
         */
        val fieldsByName = modelData.fields.map { f ->
            AppDataField.create(f.name, f.type, f.isList)
        }.associateBy({f -> f.name}, {f -> f})

        val actionsByName = modelData.actions.map { a ->
            val paramList = a.parameters.map { p ->
                AppDataParameter(p.name, ParamDirection.fromCode(p.direction), p.mapping)
            }
            AppDataAction(a.name, paramList, a.serviceName)
        }.associateBy({a -> a.name}, {a -> a})

        /**
         * Fields are passed as a new mutable map, while actions stay a read-only map.
         */
        return AppViewModel(name, application, fieldsByName.toMutableMap(), actionsByName, this)
    }

    companion object {

        fun parseModels(jsonModels: JSONArray): ViewModelFactory {

            val dataModels = mutableMapOf<String, ModelData>()
            for (m in 0 until jsonModels.length()) {

                // A JSONException in one model is logged and only that model is skipped, so the
                // remaining models still load.
                try {
                    val modelData: ModelData? = parseModel(jsonModels.getJSONObject(m))
                    if (modelData != null) {
                        // A later model with the same name replaces an earlier one.
                        dataModels[modelData.name] = modelData
                    }
                } catch (e: JSONException) {
                    CrashLogger.error("Error thrown while parsing ViewModel JSON data: " + e.message, e)
                }
            }

            return ViewModelFactory(dataModels)
        }

        /**
         * Name, DataFields and Actions are all required; a missing one makes getString or
         * getJSONArray throw JSONException, which parseModels catches for this model.
         */
        private fun parseModel(viewModel: JSONObject): ModelData {

            val name = viewModel.getString("Name")

            val dfList = viewModel.getJSONArray("DataFields")
            val models = parseDataFields(dfList)

            val actList = viewModel.getJSONArray("Actions")
            val actions = parseActions(actList)

            return ModelData(name, models, actions)
        }

        private fun parseDataFields(dfList: JSONArray): List<DataField> {
            return (0 until dfList.length()).map {
                val dataField = dfList.getJSONObject(it)
                val name = dataField.getString("Name")
                val isList = dataField.getBoolean("IsList")
                val type = dataField.getString("Type")
                // opt yields null when Value is absent, so a field's default value may be null.
                val defaultVal = dataField.opt("Value")
                DataField(name, isList, type, defaultVal)
            }
        }

        private fun parseActions(actList: JSONArray): List<Action> {
            return (0 until actList.length()).map {
                val jsonAction = actList.getJSONObject(it)
                val name = jsonAction.getString("Name")
                val serviceName = jsonAction.optString("ServiceName")
                // Parameters is read first; DataParameters is used only when Parameters is absent
                // or not an array, so an action that has only a DataParameters array still gets
                // its parameters.
                val paramArray = jsonAction.optJSONArray("Parameters") ?: jsonAction.optJSONArray("DataParameters")
                val parameters = parseParameters(paramArray)

                if (parameters == null) {
                    CrashLogger.warn("Missing parameters for action $name")
                }
                // When neither key holds an array, the action keeps an empty parameter list after
                // the warning.
                val finalParams = parameters ?: emptyList()
                Action(name, serviceName, finalParams)
            }
        }

        /**
         * Returns null for a null array, which parseActions reports as missing; each parameter
         * needs Direction, Mapping and Name, or the exception fails the whole model.
         */
        private fun parseParameters(jsonParams: JSONArray?): List<Parameter>? = jsonParams?.let { paramArray ->

            return (0 until paramArray.length()).map {
                val jsonParameter = paramArray.getJSONObject(it)
                val direction = jsonParameter.getInt("Direction")
                val mapping = jsonParameter.getString("Mapping")
                val name = jsonParameter.getString("Name")
                Parameter(name, direction, mapping)
            }

        }

    }


}
