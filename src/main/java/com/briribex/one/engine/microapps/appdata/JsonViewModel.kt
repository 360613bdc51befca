/*
 * Presents a JSONObject as view model fields, resolving each requested name as a dotted path into
 * the live JSON on every lookup. getOrCreateField runs resolvePath and turns JSON arrays into
 * lists through parseArray, where nested objects become child JsonViewModel instances. It then
 * wraps the result in a new AppDataField. Two maps hold state beside the JSON: fields, which
 * createField fills and getField checks first, and fieldMap, which the ObservableViewModelFields
 * defaults read and write. Sub-models, updates from another model and actions are not supported;
 * those calls only log or return null.
 */
package com.briribex.one.engine.microapps.appdata

import com.briribex.one.common.Logger
import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.logging.CrashLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Implements a simple JSON-wrapping ViewModel. */
class JsonViewModel(
    override val name: String,
    val cloudApplication: MicroAppHost,
    json: JSONObject
) : ViewModelFields, ObservableViewModelFields {


    override var json: JSONObject = json
    override var isChanged = false

    /**
     * Filled only by createField. getField returns a field created here; other names resolve
     * against json on every call.
     */
    private val fields = LinkedHashMap<String, AppDataField>()

    /**
     * Backs getFieldMap, so getFieldBinding and setValue from ObservableViewModelFields read and
     * write this map; nothing else in this class uses it.
     */
    private val fieldMap = LinkedHashMap<String, AppDataField>()

    override val fieldCount: Int
        get() = cloudApplication.engineVersion

    /**
     * Parses the given JSON array into a list of values, wrapping nested objects as JsonViewModels.
     */
    private fun parseArray(name: String, jsonArray: JSONArray): Any? {
        // An element that fails to read is logged and skipped, so the list can be shorter than the
        // array. Nested arrays stay JSONArray, and each call builds new child wrappers that share
        // this model's host.
        val list = ArrayList<Any?>()
        for (i in 0 until jsonArray.length()) {
            try {
                val value = jsonArray.get(i)
                if (value is JSONObject) {
                    list.add(JsonViewModel(name, cloudApplication, value))
                } else {
                    list.add(value)
                }
            } catch (ex: JSONException) {
                CrashLogger.error("JSONArray seems corrupted. Array: $jsonArray, count: $i",
                    ex
                )
            }
        }
        return list
    }

    /** Resolves the given path (denoted via '.') relative to the specified parent object. */
    private fun resolvePath(
        path: String,
        parentObj: JSONObject,
        createIfNull: Boolean
    ): Any? {
        try {
            val strippedPath = path.replace("[}{]|\\|.+$".toRegex(), "")
            // The split limit of 2 peels off only the first segment; for example,
            // "user.address.city" gives "user" and "address.city", and the rest is resolved by
            // recursion.
            val names = strippedPath.split("\\.".toRegex(), 2).toTypedArray()
            if (strippedPath.contains(".")) {
                // A JSON null counts as missing, the same as an absent key.
                val obj = if (parentObj.isNull(names[0])) null else parentObj.opt(names[0])
                return when {
                    obj is JSONObject -> resolvePath(names[1], obj, createIfNull)
                    obj == null && createIfNull -> {
                        val newChild = JSONObject()
                        // With createIfNull, a read adds empty intermediate objects into json; the
                        // last segment itself is never created.
                        parentObj.put(names[0], newChild)
                        if (names.size > 1) {
                            resolvePath(names[1], newChild, true)
                        } else {
                            newChild
                        }
                    }
                    else -> {
                        // Also reached when an intermediate is missing and createIfNull is false,
                        // or when it is a value that is not an object, such as a string or an
                        // array.
                        CrashLogger.error("\"${names[0]}\" cannot have any further children (Requested \"${names[1]}\")"
                        )
                        null
                    }
                }
            } else {
                // Returns null when the key is absent or holds JSON null.
                val data = if (parentObj.isNull(strippedPath)) null else parentObj.opt(strippedPath)
                return data
            }
        } catch (ex: Exception) {
            CrashLogger.error("Error while trying to retrieve $path for ViewModel $name", ex)
        }
        return null
    }

    /** Retrieves or creates the field with the given name. */
    override fun getOrCreateField(fieldName: String?, createIfMissing: Boolean): AppDataField? {
        if (fieldName == null) return null

        // With createIfMissing, this may add missing parent objects to json before the value is
        // read.
        var internalValue = resolvePath(fieldName, json, createIfMissing)

        var isList = false
        if (internalValue is JSONArray) {
            internalValue = parseArray(fieldName, internalValue)
            isList = true
        }

        // A new field is built on every call and stored in neither map, so repeated calls return
        // different objects.
        val field = AppDataField.create(fieldName, "", isList)
        field.internalValue = internalValue
        return field
    }

    override fun getField(key: String?): AppDataField? {
        // A field made by createField shadows any JSON value with the same name; a null key falls
        // through and returns null.
        return key?.let { fields[it] } ?: getOrCreateField(key, false)
    }

    override fun getFieldMap(): MutableMap<String, AppDataField> {
        return fieldMap
    }

    override fun createField(keyName: String): AppDataField {
        val field = AppDataField.createBandAid(keyName)
        // Replaces any earlier field created with the same name.
        fields[keyName] = field
        return field
    }

    override fun getSubModel(modelName: String): AppViewModel? {
        CrashLogger.warn("Cannot create sub models for JSON fallback view models.")
        return null
    }

    override fun withApplication(cloudApplication: MicroAppHost): ViewModelFields {
        // The new instance wraps the same JSONObject but starts with empty fields and fieldMap.
        return JsonViewModel(name, cloudApplication, json)
    }

    override fun updateFrom(other: ViewModelFields?) {
        CrashLogger.warn("Cannot update view model changes in JSON fallback view models.")
    }

    override fun getBinding(actionName: String?): AppDataAction? = null

    override val appName: String
        get() = cloudApplication.id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the exact class counts, and equality then depends on json alone; name and host are
        // ignored.
        if (other == null || JsonViewModel::class.java != other::class.java) return false

        val viewModel = other as JsonViewModel
        return json == viewModel.json
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + json.hashCode()
        return result
    }
}
