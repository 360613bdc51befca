/*
 * Builds styled text from a template by splitting it at each %s and placing the given strings into
 * the gaps. Separately, it strips HTML down to its visible text using Jsoup.
 */
package com.briribex.one.androidext

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

import java.util.LinkedList

import org.jsoup.Jsoup

fun String.formatSpan(
    elements: List<String>,
    elementStyles: List<StyleSpan>,
    span: StyleSpan? = null
): SpannableString {
    // For example, "a %s b %s" splits into "a ", " b " and "". One element is appended after each
    // piece while elements remain, so at most three are used here and any extras are dropped.
    val pieces = this.split("%s")
    val builder = SpannableStringBuilder()

    val elementQueue = LinkedList(elements)
    val styleQueue = LinkedList(elementStyles)

    for (piece in pieces) {
        val pieceText = SpannableString(piece)
        // A fresh StyleSpan is made for each piece because one span object can be attached at only
        // one place.
        pieceText.setSpan(span?.let { StyleSpan(it.style) } ?: Typeface.DEFAULT, 0, piece.length, 0)
        builder.append(pieceText)

        val elem = elementQueue.poll()
        // Styles pair with elements by position, taken from the front of each queue.
        val style = styleQueue.poll()

        if (elem != null) {
            val elementText = SpannableString(elem)
            elementText.setSpan(style, 0, elem.length, 0)
            builder.append(elementText)
        }
    }

    return SpannableString.valueOf(builder)
}

/**
 * Jsoup's text() returns only the visible text of the parsed document, and trimming it is
 * optional.
 */
fun String.stripHtml(trimResult: Boolean = false): String =
    Jsoup.parse(this).text().let {
        if (trimResult) it.trim() else it
    }
