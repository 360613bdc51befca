package com.prilavik.one.common.models

import com.google.android.material.snackbar.Snackbar

/**
 * A Snackbar: its text, how long it stays (a Snackbar duration), what runs when it is dismissed,
 * and one action button.
 */
class SnackMessageModel(
    val text: String,
    @Snackbar.Duration val delay: Int,
    val onDismiss: () -> Unit,
    val actionTitle: String,
    val action: () -> Unit
) : Message
