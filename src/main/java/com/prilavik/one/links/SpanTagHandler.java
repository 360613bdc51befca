/*
 * Turns custom list, code and strike tags met during Html parsing into spans on the output text.
 * An opening tag leaves a zero-length SPAN_MARK_MARK marker at the current end. The matching
 * closing tag finds the latest such marker with findSpan, reads its start and sets the real span
 * from there to the end. The tagNames stack tracks which list kind encloses the current item,
 * listCounters holds one running number per open ordered list, and sulDepth counts open unordered
 * lists. Any exception is logged through CrashLogger and swallowed, so a failing tag loses its
 * styling without leaving handleTag by an exception.
 */
package com.prilavik.one.links;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;

import com.briribex.one.logging.CrashLogger;
import com.briribex.one.profile.models.R;
import com.briribex.one.utils.DateFormatUtil;
import com.prilavik.one.PrilavikOne;

import java.util.Stack;

import org.xml.sax.XMLReader;

public class SpanTagHandler implements Html.TagHandler {

    private Stack<String> tagNames = new Stack<>();
    private Stack<Integer> listCounters = new Stack<>();
    private Context context;
    private int indentPx;
    /**
     * Count of open sul tags. It is passed to BulletSpan as sulDepth - 1, so items directly in the
     * outermost sul give 0.
     */
    private int sulDepth;

    public SpanTagHandler(Context context) {
        this.context = context;
        // An indent of 20 sp in pixels, used as the margin of every list span.
        this.indentPx = DateFormatUtil.spToPx(context, 20);
    }

    private Object findSpan(Editable output, Class<?> kind) {
        try {
            Object[] objs = output.getSpans(0, output.length(), kind);
            if (objs.length == 0) {
                return null;
            }

            // Scans from the end of the returned array and accepts only a span still flagged
            // SPAN_MARK_MARK, since finished spans carry other flags; returns null if none
            // matches.
            for (int i = objs.length; i > 0; i--) {
                if (output.getSpanFlags(objs[i - 1]) == Spannable.SPAN_MARK_MARK) {
                    return objs[i - 1];
                }
            }
            return null;
        } catch (Exception e) {
            CrashLogger.logException(e.getMessage(), e);
            return null;
        }
    }

    private void handleListTag(boolean opening, Editable output) {
        try {
            // Starts each item on its own line. len is read after this append, so the marker and
            // the span begin past the newline.
            if(output.length()>0 && output.charAt(output.length()-1)!=('\n')){
                output.append("\n");
            }
            int len = output.length();
            if (opening) {
                output.setSpan(new BulletSpan(context, indentPx, 0, 0), len, len,
                        Spannable.SPAN_MARK_MARK);
            } else {
                BulletSpan bullet = (BulletSpan) findSpan(output, BulletSpan.class);
                int start = output.getSpanStart(bullet);
                output.removeSpan(bullet);
                int level;
                boolean stackEmpty = tagNames.isEmpty();
                if (!stackEmpty) {
                    // Items of a top-level list get level 0, and items one list deeper get 1.
                    level = tagNames.size() - 1;
                } else {
                    level = 0;
                }

                // The top of tagNames is the list enclosing this item, because sli closes before
                // its list does. An item with no enclosing list is given a bullet.
                if (stackEmpty || tagNames.peek().equals("sul")) {
                    output.setSpan(new BulletSpan(context, indentPx, sulDepth - 1, level), start, len,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (!stackEmpty && tagNames.peek().equalsIgnoreCase("sol")) {
                    // Pop, use and push counter + 1 so successive items read 1, 2, 3. After the
                    // pop, listCounters.size() counts only the enclosing ordered lists, so the
                    // outermost list numbers in decimal, the next in letters and the third in
                    // roman numerals.
                    int counter = listCounters.pop();
                    output.setSpan(new ListNumberSpan(counter, indentPx, listCounters.size(), level), start, len,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    listCounters.push(counter + 1);
                }
            }
        } catch (Exception e) {
            CrashLogger.logException(e.getMessage(), e);
        }
    }

    private void handleStrikethrough(boolean opening, Editable output) {
        try {
            int length = output.length();
            if (opening) {
                output.setSpan(new StrikethroughSpan(), length, length, Spannable.SPAN_MARK_MARK);
            } else {
                StrikethroughSpan strikethroughSpan = (StrikethroughSpan) findSpan(output, StrikethroughSpan.class);
                int start = output.getSpanStart(strikethroughSpan);
                output.removeSpan(strikethroughSpan);
                output.setSpan(new StrikethroughSpan(), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            CrashLogger.logException(e.getMessage(), e);
        }
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        try {
            if (tag.equalsIgnoreCase("sul") || tag.equalsIgnoreCase("sol")) {
                if (opening) {
                    tagNames.push(tag);
                } else {
                    tagNames.pop();
                }

                if (tag.equalsIgnoreCase("sul")) {
                    if (opening) {
                        sulDepth++;
                    } else {
                        sulDepth--;
                    }
                }
                if (tag.equalsIgnoreCase("sol")) {
                    if (opening) {
                        listCounters.push(1);
                    } else {
                        listCounters.pop();
                    }
                }
            }else if (tag.equals("sli")) {
                handleListTag(opening, output);
            } else if (tag.equalsIgnoreCase("code")) {
                if (opening) {
                    output.setSpan(new TextAppearanceSpan(PrilavikOne.getInstance(), R.style.TextAppearance_Prilavik_Code), output.length(), output.length(), Spannable.SPAN_MARK_MARK);
                } else {
                    TextAppearanceSpan blockCodeSpan = (TextAppearanceSpan) findSpan(output, TextAppearanceSpan.class);
                    int start = output.getSpanStart(blockCodeSpan);
                    output.setSpan(new TextAppearanceSpan(PrilavikOne.getInstance(), R.style.TextAppearance_Prilavik_Code), start, output.length(), 0);
                }
            } else if (tag.equalsIgnoreCase("del")) {
                handleStrikethrough(opening, output);
            }
        } catch (Exception e) {
            CrashLogger.logException(e.getMessage(), e);
        }
    }
}
