/*
 * Reads an alert's optional texts and cancel action name from its JSON, on top of what
 * ActionControl parses. Through wrapAction, the alert can also be handed out as a separate action.
 * The wrapper only holds a reference to the alert and reads or writes each listed property on it,
 * so highlighting or pinning through the wrapper changes the alert itself. Alert equality adds the
 * six string fields to the parent's check, and two wrappers are equal exactly when their alerts
 * are equal.
 */
package com.briribex.one.engine.controls.layout

import org.kodein.di.DI
import org.json.JSONObject

class AlertControl(json: JSONObject, version: Int, parent: BaseControl?, di: DI) : ActionControl(json, version, parent, di) {
    // Action that forwards all of its state to the wrapped alert
    private class WrappedAlert(private val wrapped: AlertControl) : ActionControl(wrapped.parent) {
        override val id: String?
            get() = wrapped.id
        override val visible: String?
            get() = wrapped.visible
        override val icon: ImageControl?
            get() = wrapped.icon
        override val title: String?
            get() = wrapped.title
        override var isHighlighted: Boolean
            get() = wrapped.isHighlighted
            set(value) {
                wrapped.isHighlighted = value
            }
        override var pinned: Boolean
            get() = wrapped.pinned
            set(value) {
                wrapped.pinned = value
            }
        override val actionName: String?
            get() = wrapped.actionName

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            other as WrappedAlert

            if (wrapped != other.wrapped) return false

            return true
        }

        override fun hashCode(): Int {
            return wrapped.hashCode()
        }
    }

    /**
     * A key that is missing or set to JSON null gives null here; otherwise getString reads its
     * value.
     */
    val alertCancelTitle = if (json.isNull("AlertCancelTitle")) null else json.getString("AlertCancelTitle")
    val alertContinueTitle = if (json.isNull("AlertContinueTitle")) null else json.getString("AlertContinueTitle")
    val commentText = if (json.isNull("CommentText")) null else json.getString("CommentText")
    val confirmTitle = if (json.isNull("ConfirmTitle")) null else json.getString("ConfirmTitle")
    val confirmMessage = if (json.isNull("ConfirmMessage")) null else json.getString("ConfirmMessage")
    val cancelActionName = if (json.isNull("CancelActionName")) null else json.getString("CancelActionName")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass || !super.equals(other)) return false

        other as AlertControl

        if (alertCancelTitle != other.alertCancelTitle) return false
        if (alertContinueTitle != other.alertContinueTitle) return false
        if (commentText != other.commentText) return false
        if (confirmTitle != other.confirmTitle) return false
        if (confirmMessage != other.confirmMessage) return false
        if (cancelActionName != other.cancelActionName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (alertCancelTitle?.hashCode() ?: 0)
        result = 31 * result + (alertContinueTitle?.hashCode() ?: 0)
        result = 31 * result + (commentText?.hashCode() ?: 0)
        result = 31 * result + (confirmTitle?.hashCode() ?: 0)
        result = 31 * result + (confirmMessage?.hashCode() ?: 0)
        result = 31 * result + (cancelActionName?.hashCode() ?: 0)
        return result
    }

    /**
     * Each call returns a new wrapper object, but wrappers of the same alert compare equal and
     * share the alert's hash code, so they collapse into one entry in sets and maps.
     */
    fun wrapAction(): ActionControl {
        return WrappedAlert(this)
    }
}
