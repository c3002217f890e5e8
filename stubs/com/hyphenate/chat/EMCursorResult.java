// Stand-in for the Hyphenate chat SDK's EMCursorResult (the service can't be had here): one page of results and the cursor for the next.
package com.hyphenate.chat;

import java.util.List;

public class EMCursorResult<T> {
    private final List<T> data;
    private final String cursor;

    public EMCursorResult(List<T> data, String cursor) {
        this.data = data;
        this.cursor = cursor;
    }

    /** "" when there is no further page. */
    public String getCursor() {
        return cursor;
    }

    public List<T> getData() {
        return data;
    }
}
