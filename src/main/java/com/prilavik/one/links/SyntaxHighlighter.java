/*
 * Turns source text into a run of HTML font tags that color each token by its prettify style
 * class.
 */
package com.prilavik.one.links;

import org.apache.commons.text.StringEscapeUtils;

import java.util.HashMap;
import java.util.Map;

import prettify.PrettifyParser;
import syntaxhighlight.ParseResult;
import syntaxhighlight.Parser;

public class SyntaxHighlighter {
    /**
     * Keys are prettify style classes and values are six-digit hex RGB. colorFor sends any unknown
     * key to "pln".
     */
    private static final Map<String, String> STYLE_COLORS = buildColorMap();
    private final Parser lexer;

    public SyntaxHighlighter() {
        lexer = new PrettifyParser();
    }

    private static Map<String,String> buildColorMap() {
        Map<String,String> map = new HashMap<>();
        map.put("typ","660066");
        map.put("kwd", "000088");
        map.put("lit", "006666");
        map.put("com", "880000");
        map.put("str", "008800");
        map.put("pun", "666600");
        map.put("pln", "000000");
        return map;
    }

    private String colorFor(final String key) {
        return STYLE_COLORS.get(STYLE_COLORS.containsKey(key) ? key : "pln");
    }

    public String highlight(final String brush, final String content) {
        final StringBuilder builder = new StringBuilder();
        for (ParseResult token : lexer.parse(brush, content)) {
            // Only the first style key sets the color. A token must carry at least one key, or
            // get(0) throws.
            String typeString = (String) token.getStyleKeys().get(0);
            // Escaping comes first so the &ensp; and <br/> inserted after it stay markup. A tab
            // becomes four en spaces.
            String tokenContent = StringEscapeUtils.escapeHtml4(content.substring(token.getOffset(), token.getOffset() + token.getLength()))
                    .replace("\n", "<br/>")
                    .replace("\t", "&ensp;&ensp;&ensp;&ensp;")
                    .replace(" ", "&ensp;");
            builder.append(String.format("<font color=\"#%s\">%s</font>", colorFor(typeString), tokenContent));
        }
        return builder.toString();
    }

}
