// Stand-in for Agoo's MeizuPushReceiver (Meizu push can't be had here): a receiver that ignores every broadcast.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
