/*
 * Radar chart for a list of titled integer values. onDraw draws the grey rings and spokes, then a
 * translucent filled polygon of the values with a solid outline, then each spoke's title and
 * value. Spoke geometry comes from the static x and y helpers. Each value's distance from the
 * centre is its share of max(spoke), which subclasses may override per spoke.
 */
package com.zl.mapschoolteacher.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.zl.mapschoolteacher.bean.TitleValueEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Spider-web (radar) chart of a student's dimensions: one spoke an entry, latitudeNum rings, the
 * values joined as a filled polygon scaled to the largest value, each spoke titled.
 */
public class SpiderWebChart extends View {
    private List<TitleValueEntity> data = new ArrayList<>();
    /**
     * Number of concentric guide rings.
     */
    private int latitudeNum = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpiderWebChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<TitleValueEntity> data) {
        this.data = data;
        invalidate();
    }

    public void setLatitudeNum(int latitudeNum) {
        this.latitudeNum = latitudeNum;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = data.size();
        // With fewer than 3 entries there is no polygon to draw, so nothing is drawn, not even the
        // rings.
        if (n < 3) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Leaves a 28dp margin so the titles drawn 16dp beyond the rim stay inside the view.
        float radius = Math.min(cx, cy) - 28 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.LTGRAY);
        for (int ring = 1; ring <= latitudeNum; ring++) {
            // Example: with 3 rings and radius 90, the rings sit at 30, 60 and 90.
            canvas.drawPath(polygon(cx, cy, radius * ring / latitudeNum, null), paint);
        }
        for (int i = 0; i < n; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i, n), y(cy, radius, i, n), paint);
        }
        Path values = polygon(cx, cy, radius, data);
        paint.setStyle(Paint.Style.FILL);
        // The same path is filled at alpha 0x66 and then stroked opaque in the same blue, so the
        // rings show through under a crisp edge.
        paint.setColor(0x662E8BEF);
        canvas.drawPath(values, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF2E8BEF);
        canvas.drawPath(values, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            TitleValueEntity e = data.get(i);
            // The extra 4dp lowers the baseline so the centred text sits roughly on the spoke's
            // line.
            canvas.drawText(e.getTitle() + " " + e.getValue(), x(cx, radius + 16 * density, i, n),
                    y(cy, radius + 16 * density, i, n) + 4 * density, paint);
        }
    }

    /** The largest value a spoke shows at its end: here the largest of all values. */
    protected float max(int spoke) {
        // Starting at 1 keeps an all-zero data set from giving a zero maximum.
        int max = 1;
        for (TitleValueEntity e : data) {
            max = Math.max(max, e.getValue());
        }
        return max;
    }

    /** The ring at radius r, or (with values) the values' polygon, each scaled to its spoke's max. */
    private Path polygon(float cx, float cy, float r, List<TitleValueEntity> values) {
        Path path = new Path();
        int n = data.size();
        for (int i = 0; i < n; i++) {
            // Example: with values 2, 4 and 8 the maximum is 8, so the spoke valued 4 reaches
            // r*0.5. min(1f, …) stops a value above its spoke's maximum from crossing the rim, and
            // max(1f, …) guards the division.
            float ri = values == null ? r : r * Math.min(1f, values.get(i).getValue() / Math.max(1f, max(i)));
            if (i == 0) {
                path.moveTo(x(cx, ri, i, n), y(cy, ri, i, n));
            } else {
                path.lineTo(x(cx, ri, i, n), y(cy, ri, i, n));
            }
        }
        path.close();
        return path;
    }

    // Spoke i of n, the first pointing up.
    private static float x(float cx, float r, int i, int n) {
        // At i = 0, sin is 0 and cos is 1, so the point is straight above the centre; as i grows,
        // x rises first and screen y grows downward, so spokes go clockwise.
        return (float) (cx + r * Math.sin(2 * Math.PI * i / n));
    }

    private static float y(float cy, float r, int i, int n) {
        return (float) (cy - r * Math.cos(2 * Math.PI * i / n));
    }
}
