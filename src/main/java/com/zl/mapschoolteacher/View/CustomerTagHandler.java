package com.zl.mapschoolteacher.View;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Html.fromHtml's hook for tags it doesn't know. The circle's texts use only Html's own tags
 * (font, big, img), so nothing here styles; a tag Html doesn't know, from a post's text, keeps its
 * text and is otherwise dropped.
 */
public class CustomerTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Unknown tags: their text stays as it is.
    }
}
