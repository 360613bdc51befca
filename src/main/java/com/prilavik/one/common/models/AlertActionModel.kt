package com.prilavik.one.common.models

/**
 * One button of an alert: its text and what runs when it is pressed.
 */
class AlertActionModel(val text: String, val action: () -> Unit)
