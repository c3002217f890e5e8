// Stand-in for Umeng push's PushAgent (the service can't be had here): app starts and aliases are only logged.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    private PushAgent() {
    }

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
        Log.d("PushAgent", "app start");
    }

    public void addAlias(String alias, String type) {
        Log.d("PushAgent", "alias " + type + ":" + alias);
    }
}
