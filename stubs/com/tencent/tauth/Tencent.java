// Stand-in for the Tencent QQ SDK's Tencent entry point (QQ sign-in can't be had here): login asks for the QQ account's openid and nickname, as QQ's own page would, and hands them on.
package com.tencent.tauth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private final String appId;
    private String openId;
    private String accessToken;
    private String nickname;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Shows a dialog with the openid (id text1) and nickname (id text2): 授权 answers onComplete with
     * {"openid", "access_token"} (a new token), 取消 answers onCancel.
     */
    public void login(Activity activity, String scope, final IUiListener listener) {
        final EditText openid = new EditText(activity);
        openid.setId(android.R.id.text1);
        openid.setHint("openid");
        final EditText name = new EditText(activity);
        name.setId(android.R.id.text2);
        name.setHint("nickname");
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(openid);
        layout.addView(name);
        new AlertDialog.Builder(activity)
                .setTitle("QQ 授权登录")
                .setView(layout)
                .setPositiveButton("授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        nickname = name.getText().toString().trim();
                        JSONObject answer = new JSONObject();
                        try {
                            answer.put("openid", openid.getText().toString().trim());
                            answer.put("access_token", UUID.randomUUID().toString());
                        } catch (JSONException e) {
                            listener.onError(new UiError(-1, e.toString(), e.toString()));
                            return;
                        }
                        listener.onComplete(answer);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public QQToken getQQToken() {
        return new QQToken(appId, openId, accessToken, nickname);
    }

    /** The answer comes back through login's dialog, not through an activity result. */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
    }

    public static void handleResultData(Intent data, IUiListener listener) {
    }
}
