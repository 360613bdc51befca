package com.prilavik.one.common.models

/**
 * A Toast with the given text.
 */
class ToastMessageModel(val text: String) : Message
