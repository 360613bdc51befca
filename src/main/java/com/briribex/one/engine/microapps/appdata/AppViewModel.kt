/*
 * Holds one named view model of a micro app: its fields by name, its actions, and the factory and
 * host used to build sub-models. getOrCreateField resolves dotted field paths by walking into
 * sub-models stored in Custom fields and reaching the host's root model through $root and $meta.
 * It can create band-aid fields and sub-models along the way. The json getter serializes the
 * fields, and updateFrom carries values over from a previous instance that was marked changed.
 */
package com.briribex.one.engine.microapps.appdata

import com.briribex.one.engine.microapps.MicroAppHost
import com.briribex.one.logging.CrashLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AppViewModel(
    override val name: String,
    val cloudApplication: MicroAppHost,
    private val fields: MutableMap<String, AppDataField>,
    private val actions: Map<String, AppDataAction>,
    private val factory: ViewModelFactory)
: ViewModelFields, ObservableViewModelFields {

    /**
     * Backs isChanged. It is set by updateFrom after a copy, or by callers through the setter.
     */
    private var _updated = false
    /**
     * Kept apart from fields. This class never writes to it and only hands it out through
     * getFieldMap, so it is left out of json, equals and hashCode.
     */
    private val additionalFields = mutableMapOf<String, AppDataField>()

    /**
     * Converts one value for JSON. A nested AppViewModel becomes its own json object, and null
     * becomes JSONObject.NULL so the key is still written. Other values pass through unchanged.
     */
    private fun toJsonValue(item : Any?) : Any {
        var toAdd = item

        if (item is AppViewModel) {
            toAdd = item.json
        }

        if (toAdd == null) return JSONObject.NULL
        return toAdd
    }

    private val rootModel: ViewModelFields
        get() = cloudApplication.viewModel

    override var isChanged: Boolean
        get() = _updated
        set(value) {
            _updated = value
        }

    override val json: JSONObject
        get() {
        var obj = JSONObject()

        try {
            for ((key, input) in fields) {
                val value = input.internalValue
                // List fields always become arrays, so a null list is written as an empty array
                // rather than null.
                if (input.isList) {
                    val arr = JSONArray()
                    if (value != null) {
                        for (element in value as ArrayList<*>) {
                            arr.put(toJsonValue(element))
                        }
                    }
                    obj.put(key, arr)
                } else {
                    obj.put(key, toJsonValue(value))
                }
            }
        } catch (exc: JSONException) {
            CrashLogger.error(exc.message, exc)
            // Any JSONException discards everything built so far and yields an empty object.
            obj = JSONObject()
        }
        return obj
    }

    override fun getSubModel(modelName: String): AppViewModel? {
        // Builds a fresh instance of the named model bound to the same host. The factory may
        // return null.
        return factory.createNewInstance(modelName, cloudApplication)
    }

    override fun createField(keyName: String): AppDataField {
        // Band-aid fields are never lists and hold null. Storing them in fields lets later lookups
        // find them, and json writes them as null.
        val field = AppDataField.createBandAid(keyName)
        fields[keyName] = field
        return field
    }

    override fun setValue(key: String, value: String?) {
        super<ObservableViewModelFields>.setValue(key, value)
    }

    override fun getFieldBinding(key: String): AppDataField? {
        return super<ObservableViewModelFields>.getFieldBinding(key)
    }

    override fun getFieldMap(): MutableMap<String, AppDataField> {
        return additionalFields
    }

    override fun getField(fieldName: String?): AppDataField? {
        return getOrCreateField(fieldName, false)
    }

    override fun withApplication(cloudApplication: MicroAppHost): ViewModelFields {
        // The !! throws if the factory returns null for this model's name.
        return factory.createNewInstance(name, cloudApplication)!!
    }

    override fun getOrCreateField(fieldName: String?, createIfMissing: Boolean): AppDataField? {
        if (fieldName.isNullOrBlank()) {
            CrashLogger.warn("Tried to get a view model field without specifying a field name.")
            return null
        }

        var outVal: AppDataField? = null

        try {
            val actualFieldName = stripPattern.matcher(fieldName).replaceAll("")

            // With limit = 2 the name splits only at the first dot. For "a.b.c" the parts are "a"
            // and "b.c", and the sub-model then resolves "b.c" recursively.
            val parts = actualFieldName.split(".", limit = 2)

            if (parts.count() > 1) {

                //2-part field name: return sub-model's property
                val partName = parts[0]
                val subPartName = parts[1]

                if (partName == "\$root")
                    // $root paths start again at the host's root model, with createIfMissing
                    // passed on.
                    return rootModel.getOrCreateField(subPartName, createIfMissing)
                else if (partName == "\$meta")
                    // $meta ignores createIfMissing and yields null when the root model is not
                    // ObservableViewModelFields.
                    return (rootModel as? ObservableViewModelFields)?.getFieldBinding(subPartName)

                // partName holds no dot, so this recursion takes the single-part branch below and
                // may create a band-aid field.
                outVal = getOrCreateField(partName, createIfMissing)

                if (outVal == null) {
                    CrashLogger.debug("Couldn't find field \"$actualFieldName\" in Viewmodel $name")
                    return null
                }

                // Only Custom fields hold sub-models. A band-aid field just created for a missing
                // first part has type BandAid, so "x.y" with x missing ends in the error branch
                // and returns null.
                if (outVal.type == FieldType.Custom) {

                    var subModelBase = outVal.internalValue

                    if (subModelBase == null) {
                        if (createIfMissing) {
                            // The sub-model is built from the field's original type name and
                            // stored in the field, so later lookups reuse it.
                            subModelBase = getSubModel(outVal.typeName)
                            outVal.internalValue = subModelBase
                        } else {
                            CrashLogger.debug("Tried to retrieve a value from an empty view model! Model name: $name; Field name: $partName")
                            return null
                        }
                    }

                    val subModel = subModelBase as ViewModelFields

                    outVal = subModel.getOrCreateField(subPartName, createIfMissing)

                } else {
                    CrashLogger.error("ViewModel property of type ${outVal.typeName} can't have properties.")
                    outVal = null
                }
            } else {
                //Just return field
                if (fields.containsKey(actualFieldName)) {
                    outVal = fields[actualFieldName]
                } else if (createIfMissing) {
                    outVal = createField(actualFieldName)
                }
            }
        } catch (exc: Exception) {
            //getting a datavalue shouldn't throw
            CrashLogger.warn("Error while trying to retrieve $fieldName for ViewModel $name", exc)
        }

        return outVal
    }

    /**
     * Skips the copy unless the old model exists and is marked changed.
     */
    override fun updateFrom(oldViewModel: ViewModelFields?) {
        if (oldViewModel == null || !oldViewModel.isChanged) {
            return
        }

        try {
            for (field in fields.values) {
                // Looked up without creating, so fields that are absent from the old model keep
                // their current values.
                val oldField = oldViewModel.getField(field.name)

                if (oldField != null) {
                    field.internalValue = oldField.internalValue
                }
            }

            // Set even when no field matched, so this model then counts as changed too.
            isChanged = true
        } catch (exc: Exception) {
            CrashLogger.error("Error while trying to update ViewModel from old cards", exc)
        }

    }

    override val fieldCount: Int
        get() = cloudApplication.engineVersion

    override fun getBinding(actionName: String?): AppDataAction? {
        // A null or unknown action name returns null.
        return actions[actionName]
    }

    override val appName: String
        get() = cloudApplication.id

    /**
     * Compares field maps by content, values included, but ignores the changed flag and
     * additionalFields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppViewModel) return false

        if (name != other.name) return false
        if (cloudApplication != other.cloudApplication) return false
        if (fields != other.fields) return false
        if (actions != other.actions) return false
        if (factory != other.factory) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + cloudApplication.hashCode()
        // The hash covers current field values, so it changes whenever a value is set.
        result = 31 * result + fields.hashCode()
        result = 31 * result + actions.hashCode()
        result = 31 * result + factory.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppViewModel(name=$name, cloudApplication=$cloudApplication, fields=$fields, actions=$actions, factory=$factory)"
    }
}
