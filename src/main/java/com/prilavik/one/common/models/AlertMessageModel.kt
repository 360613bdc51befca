package com.prilavik.one.common.models

import android.view.View

/**
 * An alert dialog. A null button is left out of the dialog. Without a cancel action the dialog can
 * only be closed by its buttons. The custom view, if any, is shown in the dialog's body.
 */
class AlertMessageModel(
    val title: String?,
    val message: String?,
    val positive: AlertActionModel?,
    val negative: AlertActionModel?,
    val neutral: AlertActionModel?,
    val cancel: (() -> Unit)?,
    val customView: View?
) : Message
