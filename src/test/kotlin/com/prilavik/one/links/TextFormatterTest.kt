/*
 * Checks that TextFormatter.format turns BB-style tags and HTML into plain text. Tags are dropped
 * in any letter case, url tags keep their label or the bare URL, and list items go on their own
 * lines even when the list is never closed. Code blocks keep their content as typed.
 */
package com.prilavik.one.links

import com.prilavik.one.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class TextFormatterTest {
    @Test
    fun inlineTagsLinksAndLineBreaks() {
        assertEquals("Hi there site", TextFormatter.format("[B]Hi[/b] [s]there[/s] [url=http://x.io]site[/url]"))
        assertEquals("see http://x.io", TextFormatter.format("see [url]http://x.io[/url]"))
        assertEquals("a\nb", TextFormatter.format("a\nb"))
        assertEquals("a b", TextFormatter.format("<p>a\nb</p>"))   // HTML lines: newlines are not breaks
    }

    @Test
    fun listsPutEachItemOnItsOwnLine() {
        assertEquals("x\none\ntwo\ny", TextFormatter.format("x\n[list]\n[*]one\n[*]two\n[/list]\ny"))
        assertEquals("one\ntwo", TextFormatter.format("[LIST=1][*]one[*]two"))           // left open
        assertEquals("one\ntwo", TextFormatter.format("<ol><li>one</li><LI>two</LI></ol>"))
    }

    @Test
    fun codeKeepsItsContentLiteral() {
        // Inside the code block the [b] tags stay literal, and each space around "<" comes out as
        // U+2002, the en space.
        assertEquals("a [b]x[/b]\u2002<\u20021", TextFormatter.format("a [code=java][b]x[/b] < 1[/code]"))
    }
}
