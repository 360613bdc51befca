package com.prilavik.one.common.models

/**
 * A Snackbar: its text, how long it stays (a Snackbar duration), what runs when it is dismissed,
 * and one action button.
 */
class SnackMessageModel(
    val text: String,
    val delay: Int,
    val onDismiss: () -> Unit,
    val actionTitle: String,
    val action: () -> Unit
) : Message
