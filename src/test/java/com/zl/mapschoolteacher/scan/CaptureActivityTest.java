package com.zl.mapschoolteacher.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zl.mapschoolteacher.activity.EvaluateStudentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The scan screen decodes the camera's frame and hands the text back as "result". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

    @After
    public void clear() {
        // Without this the next test would still see a frame; noCodeKeepsScanning depends on no
        // property being set.
        System.clearProperty("camera.image");
    }

    @Test
    public void scanReturnsTheCodesText() throws Exception {
        camera("2018000001");
        CaptureActivity a = Robolectric.buildActivity(CaptureActivity.class, new Intent().putExtra("result", true)).setup().get();
        // Idling the main looper lets the posted decode and its result handling finish before the
        // checks run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("2018000001", shadowOf(a).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void theHomePagesScanHandsTheTextToEvaluation() throws Exception {
        camera("2018000001");
        CaptureActivity a = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EvaluateStudentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2018000001", next.getStringExtra("result"));
    }

    private static void camera(String text) throws Exception {
        // A 200 by 200 module matrix; m.get(x, y) is true where the code has a dark module.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bmp = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 200; y++) bmp.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        File f = File.createTempFile("qrcode", ".png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 is ignored and the file holds exactly these
        // pixels.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, png);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(png.toByteArray());
        }
        System.setProperty("camera.image", f.getAbsolutePath());
    }

    @Test
    public void noCodeKeepsScanning() {
        CaptureActivity a = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Not finishing means the screen neither returned a result nor moved on.
        assertFalse(a.isFinishing());
    }
}
