package com.briribex.one.engine.microapps.appdata

/** Derived interface for view models that support externally-added observable binding fields. */
interface ObservableViewModelFields : ViewModelFields {
    /** Gets the field binding corresponding to the given key. */
    fun getFieldBinding(key: String): AppDataField? {
        return getFieldMap()[key]
    }

    /** Gets the internal field map. */
    fun getFieldMap(): MutableMap<String, AppDataField>

    override fun setValue(key: String, value: String?) {
        // A missing key gets a new BandAid field, which is stored back so that later
        // getFieldBinding calls find it.
        val field = getFieldMap()[key] ?: AppDataField.createBandAid(key, true)

        field.internalValue = value
        getFieldMap()[key] = field
    }
}
