/*
 * Routes a styled layout control to the matching ActionsDelegate handler by its runtime type and
 * returns the handler's Boolean result. The caller supplies the Android context, the delegate, the
 * view-model fields and the action queue, and all of them are passed straight through to the
 * chosen handler. Unmatched types yield false, while ButtonAction throws instead of being run.
 */
package com.prilavik.one.actions

import android.content.Context
import com.briribex.one.engine.controls.layout.AlertControl
import com.briribex.one.engine.controls.layout.ActionControl
import com.briribex.one.engine.controls.layout.AppLinkControl
import com.briribex.one.engine.controls.layout.ButtonAction
import com.briribex.one.engine.controls.layout.CardControl
import com.briribex.one.engine.controls.layout.ChatControl
import com.briribex.one.engine.controls.layout.EmailControl
import com.briribex.one.engine.controls.layout.LabelControl
import com.briribex.one.engine.controls.layout.LinkAction
import com.briribex.one.engine.controls.layout.MessageControl
import com.briribex.one.engine.controls.layout.MultiActionControl
import com.briribex.one.engine.controls.layout.NavigateAction
import com.briribex.one.engine.controls.layout.NoOpAction
import com.briribex.one.engine.controls.layout.PhoneControl
import com.briribex.one.engine.controls.layout.PlainAction
import com.briribex.one.engine.controls.layout.SetDataAction
import com.briribex.one.engine.controls.layout.SocialControl
import com.briribex.one.engine.controls.layout.StyledControl
import com.briribex.one.engine.microapps.appdata.ViewModelFields

/**
 * Suspends only because the delegate handlers are suspend functions; it adds no work of its own
 * before or after the dispatch.
 */
suspend fun execute(
        action: StyledControl,
        context: Context,
        delegate: ActionsDelegate,
        fields: ViewModelFields,
        queue: ActionsDelegate.ActionQueue): Boolean {

    // Kotlin checks the branches from top to bottom and takes the first one that matches, so a
    // class that is a subtype of two listed types goes to the earlier branch. ButtonAction is
    // checked after every handled type, so only instances that match none of them throw.
    // PhoneControl is the only branch that does not pass the queue to its handler. A type with no
    // branch, or one that reaches else, returns false rather than failing.
    return when (action) {
        is MessageControl -> delegate.executeMessageAction(context, action, fields, queue)
        is AlertControl -> delegate.executeAlertAction(context, action, fields, queue)
        is LinkAction -> delegate.executeLinkAction(context, action, fields, queue)
        is EmailControl -> delegate.executeEmailAction(context, action, fields, queue)
        is PlainAction -> delegate.executePlainAction(context, action, fields, queue)
        is LabelControl -> delegate.executeLabelAction(context, action, fields, queue)
        is SocialControl.SocialControlState -> delegate.executeSocialAction(context, action, fields, queue)
        is ActionControl -> delegate.executeInvokeAction(context, action, fields, queue)
        is MultiActionControl -> delegate.executeMultiAction(context, action, fields, queue)
        is NavigateAction -> delegate.executeNavigateAction(context, action, fields, queue)
        is AppLinkControl-> delegate.executeAppLinkAction(context, action, fields, queue)
        is CardControl -> delegate.executeCardAction(context, action, fields, queue)
        is ChatControl -> delegate.executeChatAction(context, action, fields, queue)
        is PhoneControl -> delegate.executePhoneAction(context, action, fields)
        is SetDataAction -> delegate.executeSetDataAction(context, action, fields, queue)
        is NoOpAction -> delegate.executeShareAction(context, action, fields, queue)

        // unsupported actions:
        is ButtonAction -> throw UnsupportedOperationException("V4Action classes are not supposed to be executed.")

        // we do not know this action
        else -> false
    }
}
