/*
 * Turns an ACRA crash report into form parameters and posts them asynchronously to the server's
 * error-upload endpoint. ACRA calls send with the collected report. Selected report fields and the
 * custom "userName" value are copied into a RequestParams, and CUSTOM_DATA may be extended with
 * telephony identifiers. The shared async HTTP client in DbUtils then carries out the post.
 */
package com.zl.mapschoolteacher.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.HttpUrlConfig;
import com.zl.mapschoolteacher.utils.MapHttpResponseHandler;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

public class ACRAReportSender implements ReportSender {

    public ACRAReportSender() {
        Log.e("ACRA", "Report Sender created");
    }

    @Override
    public void send(Context context, CrashReportData crashReportData) throws ReportSenderException {
        RequestParams nameValuePairs = new RequestParams();
        // Each field is stored under its ACRA field name, and fields ACRA did not collect come
        // back from getProperty as null and are put unchanged.
        nameValuePairs.put("APP_VERSION_CODE", crashReportData.getProperty(ReportField.APP_VERSION_CODE));
        nameValuePairs.put("APP_VERSION_NAME", crashReportData.getProperty(ReportField.APP_VERSION_NAME));
        nameValuePairs.put("ANDROID_VERSION", crashReportData.getProperty(ReportField.ANDROID_VERSION));
        nameValuePairs.put("PHONE_MODEL", crashReportData.getProperty(ReportField.PHONE_MODEL));
        nameValuePairs.put("CUSTOM_DATA", crashReportData.getProperty(ReportField.CUSTOM_DATA));
        nameValuePairs.put("STACK_TRACE", crashReportData.getProperty(ReportField.STACK_TRACE));
        nameValuePairs.put("LOGCAT", crashReportData.getProperty(ReportField.LOGCAT));
        // userName is read from ACRA's custom data at send time, so it carries whatever value was
        // last stored under that key before the crash was reported.
        nameValuePairs.put("userName", ACRA.getErrorReporter().getCustomData("userName"));
        nameValuePairs.put("android", "====================android=================");
        // Only stack traces that mention libarm_translator get extra identifiers. The null check
        // keeps contains from being called on a missing trace. CUSTOM_DATA is then put again under
        // the same key, with the original text as its prefix.
        if (crashReportData.getProperty(ReportField.STACK_TRACE) != null && crashReportData.getProperty(ReportField.STACK_TRACE).contains("libarm_translator")) {
            // Reading the device and subscriber ids needs READ_PHONE_STATE at runtime; without it,
            // a fixed note is appended instead, so the report still shows that the ids are absent.
            if (ContextCompat.checkSelfPermission(MyApplication.getInstance(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager mTm = (TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
                // The appended text has the form imei:<device id>  imsi:<subscriber id>, joined
                // straight onto the existing custom data with no separator; if CUSTOM_DATA was
                // null, Java string concatenation puts the text null in front.
                String imei = "imei:" + mTm.getDeviceId() + "  imsi:" + mTm.getSubscriberId();
                nameValuePairs.put("CUSTOM_DATA", crashReportData.getProperty(ReportField.CUSTOM_DATA) + imei);
            } else {
                nameValuePairs.put("CUSTOM_DATA", crashReportData.getProperty(ReportField.CUSTOM_DATA) + "无读取手机imei权限");
            }
        }
        // The URL is built from BASE_URL at call time rather than taken from
        // HttpUrlConfig.APPErrorUploadUrl, so it follows any later reassignment of BASE_URL. The
        // post is asynchronous and both callbacks are empty, so send returns before the upload
        // finishes and never throws for a failed upload.
        DbUtils.asyncHttpClient.post(MyApplication.getInstance(), HttpUrlConfig.BASE_URL + "/app/errorUp", nameValuePairs, new MapHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {

            }

            @Override
            public void onFailure(Throwable error, String content) {

            }
        });
    }
}
