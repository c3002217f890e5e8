// Stands in for the phone's camera: each frame is the picture in the file the camera.image system property names (null when none is set or it cannot be read).
package cameradevice;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class CameraStandIn {
    public static Bitmap takeFrame() {
        String path = System.getProperty("camera.image");
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
