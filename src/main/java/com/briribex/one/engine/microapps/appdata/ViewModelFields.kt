package com.briribex.one.engine.microapps.appdata

import com.briribex.one.engine.microapps.MicroAppHost
import org.json.JSONObject

/**
 * Defines a common interface for application data ViewModels.
 */
interface ViewModelFields {
    /** Gets the name of the ViewModel. */
    val name: String

    /** Gets the number of fields in the ViewModel. */
    val fieldCount: Int

    /** Gets or sets a value that determines if this ViewModel has been changed. */
    var isChanged: Boolean

    /** Gets the JSON data wrapped by this ViewModel. */
    val json: JSONObject?

    /** Gets the name of the current view contained in the parent application. */
    val appName: String

    /** Creates a field by the given name on this ViewModel. */
    fun createField(keyName: String): AppDataField

    /** Gets the sub model with the given name. */
    fun getSubModel(modelName: String): AppViewModel?

    /**
     * Returns a new object of this view model class initialized with the requested CloudApplication instance.
     */
    fun withApplication(cloudApplication: MicroAppHost): ViewModelFields

    /** Updates the values of one ViewModel with the fields of another. */
    fun updateFrom(other: ViewModelFields?)

    /** Gets a reference to an action based on the given action name. */
    fun getBinding(name: String?): AppDataAction?

    /** Sets the value of the field with the given key. */
    fun setValue(key: String, value: String?)

    /** Gets the field, if it does not exist, returns null */
    fun getField(key: String?): AppDataField?

    /** Gets the field; if it does not exist and [create] is set, creates it. */
    fun getOrCreateField(fieldName: String?, create: Boolean): AppDataField?
}
