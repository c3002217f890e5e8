/*
 * Reads a QR code from a single frame. onCreate builds a tip and a scan button and posts a first
 * scan. scan decodes the frame returned by CameraStandIn.takeFrame, and decode runs ZXing's QR
 * reader over its pixels. On success the text becomes the "result" extra of the activity result.
 * When the starting Intent has no true boolean "result" extra, the evaluation screen is also
 * opened with that text.
 */
package com.zl.mapschoolteacher.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.zl.mapschoolteacher.activity.EvaluateStudentActivity;

import cameradevice.CameraStandIn;

/**
 * 扫码：从相机取一帧，用 zxing 识别二维码，把识别出的文字放在 "result" 里返回给调用者；
 * 不是带结果的请求（首页扫码）时，带着 "result" 打开评价页
 */
public class CaptureActivity extends Activity {

    private TextView tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tip = new TextView(this);
        tip.setText("将二维码放入框内，即可自动扫描");
        Button scan = new Button(this);
        scan.setText("扫描");
        scan.setOnClickListener(v -> scan());
        root.addView(tip);
        root.addView(scan);
        setContentView(root);
        // post delays the first scan until after the content view is set.
        tip.post(this::scan);
    }

    private void scan() {
        String text = decode(CameraStandIn.takeFrame());
        if (text == null) {
            // The screen stays open here, so the button can be used to try again.
            tip.setText("未识别到二维码，请重新扫描");
            return;
        }
        // The result is set before finish, so a caller waiting for it receives the text.
        setResult(RESULT_OK, new Intent().putExtra("result", text));
        if (!getIntent().getBooleanExtra("result", false)) { // 首页扫码：不是带结果的请求，交给评价页
            startActivity(new Intent(this, EvaluateStudentActivity.class).putExtra("result", text));
        }
        finish();
    }

    /**
     * The QR code's text in this frame, or null when there is no frame or no code in it.
     */
    static String decode(Bitmap frame) {
        if (frame == null) {
            return null;
        }
        int w = frame.getWidth(), h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            // HybridBinarizer turns the luminance into black and white. Any failure, including
            // finding no code, is caught below and returns null.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
