package com.briribex.one.utils

/**
 * Small string checks shared by the views.
 */
object StringUtils {
    /**
     * True for null and for the empty string; blank text counts as not empty.
     */
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /**
     * True when the word has a character other than whitespace, so it can give an initial.
     */
    fun isValidWord(word: CharSequence?): Boolean = !word.isNullOrBlank()
}
