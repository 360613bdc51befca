/*
 * Reads a phone action control: a phone number and, from schema version 4 on, the kind of action
 * to offer. The integer ActionType is mapped to an enum by position; values past the enum are
 * logged through the injected Logger and replaced by Call. Both fields join the equality and hash
 * inherited from WrappedAction.
 */
package com.briribex.one.engine.controls.layout

import com.briribex.one.common.Logger
import org.kodein.di.DI
import org.json.JSONObject
import org.kodein.di.instance

class PhoneControl(json: JSONObject, version: Int, parent: BaseControl?, di: DI) : WrappedAction(json, version, parent, di) {
    enum class PhoneActionType {
        Call,
        Message,
        Both;

        companion object PhoneActionTypeFactory {
            fun fromValue(value: Int, di: DI) : PhoneActionType {
                return if (value < PhoneActionType.values().size) {
                    PhoneActionType.values()[value]
                } else {
                    // The Logger is a lazy delegate used only on this branch, so valid values
                    // never fetch it from DI.
                    val logger: Logger by di.instance()
                    logger.warn("Unrecognized value for Phone.ActionType. Needs to be smaller than ${PhoneActionType.values().size}. Actual value was: $value")
                    Call
                }
            }
        }
    }

    /**
     * Below version 4 this stays null rather than Call; from version 4 on, a missing ActionType
     * reads as 0, which is Call.
     */
    private val actionType: PhoneActionType? = if (version < 4) {
        null
    } else {
        PhoneControl.PhoneActionType.fromValue(json.optInt("ActionType"), di)
    }
    val phoneNumber: String? = if (json.isNull("PhoneNumber")) null else json.getString("PhoneNumber")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass || !super.equals(other)) return false

        other as PhoneControl

        if (actionType != other.actionType) return false
        if (phoneNumber != other.phoneNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (actionType?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        return result
    }
}
