/*
 * Turns text into HTML in stages and then into spans. toHtml cuts out code blocks and highlights
 * them. convert rewrites each stretch between blocks: first lists, then inline tags, then the HTML
 * list renames and line breaks. HtmlCompat parses the result, with SpanTagHandler handling the
 * custom tags, and LinkSpan.linkify wraps the links. The rich overloads return a SpannableString
 * whose inline images fill in later from coroutines.
 */
package com.prilavik.one.links

import android.app.Activity
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.SystemClock
import android.text.Html
import android.text.SpannableString
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.prilavik.one.PrilavikOne
import com.prilavik.one.imagetools.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Formats the app's rich text: HTML that may carry BBCode-style tags. The BBCode tags become HTML
 * that Html or [SpanTagHandler] handle: [b] [i] [u], [s] -> del, [url] / [url=..], [img],
 * [list] / [list=..] / [*] -> sul / sol / sli, and [code] / [code=brush] -> code highlighted by
 * [SyntaxHighlighter]. HTML ul / ol / li are renamed to sul / sol / sli so SpanTagHandler draws
 * them too. Newlines become line breaks unless the text already has HTML line structure.
 */
object TextFormatter {

    /**
     * Group 1 is the optional brush after "=" and group 2 the lazily matched body, so two blocks
     * in one text stay separate; DOT_MATCHES_ALL lets a body span lines.
     */
    private val CODE = Regex("""\[code(?:=([^\]]*))?](.*?)\[/code]""", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
    // List tags take the whitespace around them; SpanTagHandler starts each item on its own line.
    private val LIST = Regex("""\s*\[(list(?:=[^\]]*)?|/list|\*)]\s*""", RegexOption.IGNORE_CASE)
    /**
     * Group 1 is the slash of a closing tag and group 2 the letter, so "[/B]" becomes "</B>".
     */
    private val STYLE = Regex("""\[(/?)([biu])]""", RegexOption.IGNORE_CASE)
    private val STRIKE = Regex("""\[(/?)s]""", RegexOption.IGNORE_CASE)
    private val NAMED_URL = Regex("""\[url=([^\]]*)](.*?)\[/url]""", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
    private val URL = Regex("""\[url](.*?)\[/url]""", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
    private val IMG = Regex("""\[img](.*?)\[/img]""", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
    /**
     * \b ends the name match, so "<link" is not renamed.
     */
    private val HTML_LIST = Regex("""<(/?)(ul|ol|li)\b""", RegexOption.IGNORE_CASE)
    private val HTML_LINES = Regex("""<(br|p|div|li)\b""", RegexOption.IGNORE_CASE)

    /**
     * Built on first use, so texts without code blocks never create it.
     */
    private val highlighter by lazy { SyntaxHighlighter() }

    /**
     * Inline images start empty and are loaded on [scope], then shown in [textView]. Links become
     * [LinkSpan]s; [clickListener] returning true consumes a click, otherwise the link opens.
     */
    fun format(
        activity: Activity,
        text: String?,
        textView: TextView,
        scope: CoroutineScope,
        clickListener: ((Uri) -> Boolean)? = null
    ): SpannableString {
        val imageGetter = Html.ImageGetter { source ->
            InlineImage(textView).also { image ->
                source?.let { url ->
                    scope.launch { ImageLoader.fetchDrawable(activity, url)?.let { image.show(it) } }
                }
            }
        }
        // Copied into a SpannableString so linkify can add spans to it.
        val spanned = SpannableString(
            HtmlCompat.fromHtml(toHtml(text ?: ""), HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, SpanTagHandler(activity))
        )
        LinkSpan.linkify(spanned, clickListener)
        return spanned
    }

    /**
     * Micro-app labels. Their bindings are resolved before the text arrives, so [viewModel] is not
     * read here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun format(
        activity: Activity,
        text: String?,
        textView: TextView,
        viewModel: ViewModelFields?,
        scope: CoroutineScope
    ): SpannableString = format(activity, text, textView, scope)

    /**
     * Plain display text: markup removed, list items on their own lines, images dropped.
     */
    fun format(text: String): String =
        HtmlCompat.fromHtml(toHtml(text), HtmlCompat.FROM_HTML_MODE_LEGACY, null, SpanTagHandler(PrilavikOne.instance))
            .toString().replace("\uFFFC", "").trim()

    /**
     * Code blocks are cut out first so that their content is highlighted and not read as tags.
     */
    private fun toHtml(text: String): String {
        // Decided once for the whole raw text, code bodies included: a single "<br" anywhere means
        // no newline becomes a line break, even in plain stretches.
        val breakLines = !HTML_LINES.containsMatchIn(text)
        val html = StringBuilder()
        var last = 0
        // For example, "a[code]x[/code]b" gives convert("a"), then "<code>" + highlight("", "x") +
        // "</code>", then convert("b"). An absent brush group reads as "".
        for (code in CODE.findAll(text)) {
            html.append(convert(text.substring(last, code.range.first), breakLines))
            html.append("<code>").append(highlighter.highlight(code.groupValues[1], code.groupValues[2])).append("</code>")
            last = code.range.last + 1
        }
        return html.append(convert(text.substring(last), breakLines)).toString()
    }

    private fun convert(text: String, breakLines: Boolean): String {
        // Lists are resolved first, so "[list][*]a[/list]" is already "<sul><sli>a</sli></sul>"
        // before the inline rules run. Likewise "[url=x]y[/url]" becomes "<a href=\"x\">y</a>".
        val html = lists(text)
            .replace(STYLE, "<$1$2>")
            .replace(STRIKE, "<$1del>")
            .replace(NAMED_URL, "<a href=\"$1\">$2</a>")
            .replace(URL, "<a href=\"$1\">$1</a>")
            .replace(IMG, "<img src=\"$1\">")
            // SpanTagHandler matches "sli" case-sensitively, so the names are lower-cased.
            .replace(HTML_LIST) { "<${it.groupValues[1]}s${it.groupValues[2].lowercase()}" }
        // Runs last, after the list rules consumed the whitespace around list tags, so newlines
        // beside those tags do not turn into extra breaks.
        return if (breakLines) html.replace("\n", "<br>") else html
    }

    /**
     * [list] opens a bulleted list, [list=..] a numbered one, [*] starts an item that runs to the
     * next [*] or [/list]. Whatever is still open at the end is closed.
     */
    private fun lists(text: String): String {
        // Stack of open tags, innermost last; a list and its current item can both be open.
        val open = mutableListOf<String>()
        val html = StringBuilder()
        var last = 0
        for (match in LIST.findAll(text)) {
            html.append(text, last, match.range.first)
            last = match.range.last + 1
            val tag = match.groupValues[1].lowercase()
            // Any list opener, either "list" or "list=...". Opening does not close an open item,
            // so a nested list sits inside that item.
            if (tag != "*" && tag != "/list") {
                val list = if (tag == "list") "sul" else "sol"
                html.append("<$list>")
                open.add(list)
                continue
            }
            // Both [*] and [/list] first end the current item.
            if (open.lastOrNull() == "sli") {
                html.append("</${open.removeLast()}>")
            }
            if (tag == "*") {
                html.append("<sli>")
                open.add("sli")
            } else if (open.isNotEmpty()) {
                html.append("</${open.removeLast()}>")
            }
        }
        html.append(text, last, text.length)
        // For example, "[list][*]a" ends with sul and sli still open, so "</sli></sul>" is
        // appended.
        while (open.isNotEmpty()) {
            html.append("</${open.removeLast()}>")
        }
        return html.toString()
    }

    /**
     * Stands in for an inline image until it is loaded, then draws it no wider than the TextView.
     * It is the loaded drawable's callback, so animated images redraw the TextView.
     */
    private class InlineImage(private val textView: TextView) : Drawable(), Drawable.Callback {
        private var image: Drawable? = null

        fun show(loaded: Drawable) {
            // Content width. Before layout it is 0 or less, and the image then keeps its own size.
            val maxWidth = textView.width - textView.totalPaddingLeft - textView.totalPaddingRight
            var width = loaded.intrinsicWidth
            var height = loaded.intrinsicHeight
            // Only shrinks, and needs a positive limit below the image width. For example, 800x600
            // with a limit of 400 gives 400x300.
            if (maxWidth in 1 until width) {
                height = height * maxWidth / width
                width = maxWidth
            }
            loaded.setBounds(0, 0, width, height)
            setBounds(0, 0, width, height)
            // Taking the callback routes the image's invalidate and schedule calls to the TextView
            // below.
            loaded.callback = this
            image = loaded
            // The span measured the empty stand-in, so the text is set again to lay out the image.
            textView.text = textView.text
        }

        override fun draw(canvas: Canvas) {
            image?.draw(canvas)
        }

        override fun setAlpha(alpha: Int) {
            image?.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            image?.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

        override fun invalidateDrawable(who: Drawable) {
            textView.invalidate()
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
            // Drawable.Callback passes an absolute uptime, while postDelayed needs a delay, hence
            // the subtraction.
            textView.postDelayed(what, `when` - SystemClock.uptimeMillis())
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            textView.removeCallbacks(what)
        }
    }
}
