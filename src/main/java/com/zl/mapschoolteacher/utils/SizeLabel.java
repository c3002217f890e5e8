/*
 * Gives Html.fromHtml a size tag. The opening tag records where its text starts. The closing tag
 * spans from there to the current end of the output.
 */
package com.zl.mapschoolteacher.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

/**
 * Html tag handler for &lt;size&gt;: the text inside is drawn at the given size in sp.
 */
public class SizeLabel implements Html.TagHandler {
    private final Context context;
    private final int size;
    /**
     * Only one start is remembered, so a nested size tag overwrites the outer one's start.
     */
    private int start;

    public SizeLabel(Context context, int size) {
        this.context = context;
        this.size = size;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"size".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            start = output.length();
        } else {
            // Converts sp to pixels with scaledDensity, so size 16 at a scaled density of 3 gives
            // 48 px.
            int px = (int) (size * context.getResources().getDisplayMetrics().scaledDensity);
            // The span covers only the text appended between the two tags.
            output.setSpan(new AbsoluteSizeSpan(px), start, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
