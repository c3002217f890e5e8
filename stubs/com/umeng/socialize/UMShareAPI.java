// Stand-in for Umeng social's UMShareAPI (the service can't be had here): sign-in asks for the platform account's openid and name, as the platform's own page would, and hands them on.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    /** The action code Umeng reports for getPlatformInfo. */
    private static final int ACTION_GET_INFO = 2;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** The answer comes back through the dialog, not through an activity result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Shows a dialog with the account's openid (id text1) and name (id text2): 授权 hands them to
     * onComplete under "openid" and "name", 取消 reports onCancel.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final EditText openid = new EditText(activity);
        openid.setId(android.R.id.text1);
        openid.setHint("openid");
        final EditText name = new EditText(activity);
        name.setId(android.R.id.text2);
        name.setHint("name");
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(openid);
        layout.addView(name);
        new AlertDialog.Builder(activity)
                .setTitle(platform + " 授权登录")
                .setView(layout)
                .setPositiveButton("授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> data = new HashMap<>();
                        data.put("openid", openid.getText().toString().trim());
                        data.put("name", name.getText().toString().trim());
                        listener.onComplete(platform, ACTION_GET_INFO, data);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel(platform, ACTION_GET_INFO);
                    }
                })
                .show();
    }
}
