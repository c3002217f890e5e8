/*
 * Draws a line chart of score strings. SetInfo must be called first: it stores labels and data and
 * derives the origin, step sizes and axis lengths from the display size, which onDraw and
 * onMeasure rely on. onDraw rebuilds its paints and bitmaps, draws one baseline, places the X
 * labels and records a PointBean per slot, then plots the non-empty values as circles joined by
 * segments. On the first draw it selects slot 0 and requests a redraw so the selection marker and
 * score badge appear. YCoord maps a value to a pixel row, and dp2px converts every dp offset.
 */
package com.zl.mapschoolteacher.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.PointBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义折线图
 */
public class ChartView extends View {
    private Paint xPaint; // X轴绘制画笔
    private Paint yPaint;//Y轴绘制画笔
    private Paint yTxtPaint;//Y轴绘制文字画笔
    private Paint dataPaint;//数据点及折线画笔
    private Paint ciclePaint;//默认月份图例画笔
    private Paint selectPaint;//点击柱子文字画笔
    private Paint fillPaint;  // 折线填充的画笔
    private Paint dushuPaint;//点击柱子读书画笔
    private Paint dushucircle;//点击柱子读书画笔
    private Paint heighPaint;//最高分横轴虚线

    public String[] XLabel; // X轴显示文字
    public String[] Data; // 柱子数据点
    public String[] unNullData; // 非空数据
    public int XPoint;  // X轴原点
    public int YPoint; // Y轴原点
    public int XScale;  // X轴每小格大小
    public int YScale; // Y轴每小格大小
    public int XLength; // X轴长度
    public int YLength; // Y轴长度

    /**
     * Title of the selected slot, drawn at the marker position; it is set from slot 0 on the first
     * draw.
     */
    private String data = ""; // 选中点的标题

    /**
     * Score text of the selected slot. It starts empty, so YCoord returns -999 and the score badge
     * is drawn above the view until slot 0 is selected.
     */
    private String dushu = ""; // 阅读分数

    // 屏幕宽高
    private int screenWidth;
    private int screenHeight;

    // 绘制数据点的大小
    public static final int RECT_SIZE = 75;

    /**
     * Marker position of the selected slot; (0,0) means nothing is selected yet.
     */
    private float x = 0;
    private float y = 0;
    private Point[] dataPoints; // 放置点的数组

    /**
     * Filled by SetInfo with the non-empty Data entries, in their original order.
     */
    List<String> unNullList = new ArrayList<String>();

    /**
     * Holds one PointBean per X slot and is rebuilt on every draw, so its indices match the
     * current labels.
     */
    private List<PointBean> allpoint = new ArrayList<PointBean>();//所有的点坐标对

    private Bitmap bitmap;//坐标点图标画笔
    private Bitmap month_bitmap;//月份图标画笔
    private Bitmap score_bitmap;//分数图标画笔

    private Path path = new Path();

    /**
     * Cleared once the first draw selects slot 0, so the auto-selection and its postInvalidate
     * happen only once.
     */
    private Boolean isfirst = true;


    /**
     * @param xLabel  X轴显示文字
     * @param yLabel  Y轴显示文字
     * @param data  图表数据
     * @param display
     */
    public void SetInfo(String[] xLabel, String[] yLabel,
                        String[] data, Display display) {
        XLabel = xLabel;
        Data = data;

        // 获取屏幕尺寸
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        // Holds one Point per Data entry; onDraw fills only the slots that its X loop reaches.
        dataPoints = new Point[Data.length];

        // X，Y轴原点坐标
        XPoint = (screenWidth / 10 + dp2px(8));
        // Example: a 1080x1920 display at density 3 (dp2px(n) = 3n) gives XPoint = 108+24 = 132,
        // XScale = 216-6 = 210, YPoint = 864-30 = 834 and YScale = 160-15 = 145.
        XScale = ((screenWidth / 5) - dp2px(2));
        YPoint = (screenHeight * 9 / 20 - dp2px(10));
        YScale = (screenHeight / 12 - dp2px(5));
        YLength = screenHeight / 2;
        XLength = screenWidth;

        // Empty strings are dropped and the rest keep their order; Data must hold no null entries,
        // since equals is called on each one.
        for (int i = 0; i < Data.length; i++) {
            if (!Data[i].equals("")) {
                unNullList.add(Data[i]);
            }
        }
    }

    public ChartView(Context context) {
        super(context);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        // Every paint and all three bitmaps are recreated on each draw.
        xPaint = new Paint();
        xPaint.setStyle(Paint.Style.FILL);
        xPaint.setAntiAlias(true);
        xPaint.setColor(Color.parseColor("#808b98"));
        xPaint.setTextSize(dp2px(14));


        yPaint = new Paint();
        yPaint.setStyle(Paint.Style.FILL);
        yPaint.setAntiAlias(true);
        yPaint.setColor(Color.parseColor("#808b98"));

        yTxtPaint = new Paint();
        yTxtPaint.setStyle(Paint.Style.FILL);
        yTxtPaint.setAntiAlias(true);
        yTxtPaint.setColor(Color.parseColor("#8fc320"));
        yTxtPaint.setTextSize(dp2px(12));

        // 数据点画笔
        dataPaint = new Paint();
        dataPaint.setStyle(Paint.Style.STROKE);
        dataPaint.setAntiAlias(true);
        dataPaint.setColor(Color.parseColor("#8fc320"));
        dataPaint.setStrokeWidth(2f);

        ciclePaint = new Paint();
        ciclePaint.setStyle(Paint.Style.FILL);
        ciclePaint.setAntiAlias(true);
        ciclePaint.setColor(Color.parseColor("#e9f2cf"));

        selectPaint = new Paint();
        selectPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        selectPaint.setAntiAlias(true);
        selectPaint.setColor(Color.parseColor("#8fc320"));
        selectPaint.setTextSize(dp2px(14));


        dushuPaint = new Paint();
        dushuPaint.setStyle(Paint.Style.FILL);
        dushuPaint.setAntiAlias(true);
        dushuPaint.setColor(Color.parseColor("#ffffff"));
        dushuPaint.setTextSize(dp2px(14));

        dushucircle = new Paint();
        dushucircle.setStyle(Paint.Style.STROKE);
        dushucircle.setAntiAlias(true);
        dushucircle.setColor(Color.parseColor("#8fc320"));
        dushucircle.setStrokeWidth(1f);

        // 填充画笔, 可以设置渐变效果实现一个平滑的填充效果
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#8fc320"));
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(12f);
        Resources res = this.getResources();
        bitmap = BitmapFactory.decodeResource(res, R.drawable.growtriangle);
        month_bitmap = BitmapFactory.decodeResource(res, R.drawable.month_bg);
        score_bitmap = BitmapFactory.decodeResource(res, R.drawable.score_bg);

        heighPaint = new Paint();
        heighPaint.setStyle(Paint.Style.STROKE);
        heighPaint.setColor(Color.parseColor("#8fc320"));
        heighPaint.setAntiAlias(true);
        heighPaint.setPathEffect(new DashPathEffect(new float[]{5, 5, 5, 5}, 1));

        {
            // Only i == 0 draws, so this loop yields a single baseline at YPoint across XLength.
            for (int i = 0; i * YScale < YLength; i++) {
                if (i == 0)
                    canvas.drawLine(0, YPoint - i * YScale, XLength, YPoint - i
                            * YScale, xPaint);
            }

        }

        // X轴y坐标
        int temp2 = YPoint + dp2px(17);
        // The X labels sit 17dp below the axis line; allpoint is cleared so this draw's slots
        // replace the previous ones.
        allpoint.clear();

        // Runs while i*XScale < XLength, for example i = 0..5 when XScale is 210 and XLength is
        // 1080. A missing XLabel or Data entry throws inside the try and is swallowed, so that
        // slot gets no PointBean.
        for (int i = 0; i * XScale < XLength; i++) {

            try {
                canvas.drawText(XLabel[i], XPoint + XScale * i - dp2px(12), temp2, xPaint);
                PointBean PointBean = new PointBean();
                PointBean.point = new Point(XPoint + XScale * i, temp2);
                PointBean.title = XLabel[i];
                // Only a value that YCoord can parse (not -999) is stored as the slot's score.
                if (i >= 0 && YCoord(Data[i]) != -999)
                    PointBean.dushu = Data[i];
                allpoint.add(PointBean);
                dataPoints[i] = new Point(XPoint + XScale * i,
                        (int) YCoord(Data[i]));
            } catch (Exception e) {
            }
        }

        // 绘制默认图像
        if (x == 0 && y == 0) {
            // With no selection a zero-radius circle draws nothing visible; otherwise the month
            // badge is placed 13dp up and left of (x, y).
            canvas.drawCircle(x, y, 0, ciclePaint);
        } else {
            canvas.drawBitmap(month_bitmap, x - dp2px(13), y - dp2px(13),
                    ciclePaint);
        }

        // 绘制点击状态
        {
            // The score badge and its text sit above the score's plotted row, not above the
            // marker; with dushu still empty, YCoord gives -999 and both land above the view.
            canvas.drawBitmap(score_bitmap, x - dp2px(21), YCoord(dushu) - dp2px(32),
                    dushuPaint);
            canvas.drawText(dushu, x - dp2px(14), YCoord(dushu) - dp2px(17),
                    dushuPaint);
            canvas.drawText(data, x - dp2px(12), y, selectPaint);
        }

        // 绘制数据线
        for (int i = 0; i < unNullList.size(); i++) {

            // x轴点的位置
            canvas.drawLine(XPoint + XScale * i, YPoint, XPoint + XScale * i,
                    YPoint - dp2px(7), yPaint);

            // The i-th non-empty value is drawn at slot i, so gaps in Data are skipped.
            canvas.drawCircle(XPoint + XScale * i, YCoord(unNullList.get(i)), 8, dataPaint);

            // After the last value, a dashed line runs from the first slot's column to that point,
            // and the value is printed at the left margin.
            if (i == unNullList.size() - 1) {
                Path path = new Path();
                path.moveTo(XPoint, YCoord(unNullList.get(i)));
                path.lineTo(XPoint + XScale * i, YCoord(unNullList.get(i)));
                canvas.drawPath(path, heighPaint);
                canvas.drawText(unNullList.get(i), dp2px(13), YCoord(unNullList.get(i)) + dp2px(3), yTxtPaint);
            }

            // Each value is joined to the next by a segment that is trimmed 2dp at both ends, so
            // it starts and stops just off the point centres.
            if (i < unNullList.size() - 1) {
                Path path = new Path();
                path.moveTo(XPoint + XScale * i + dp2px(2), YCoord(unNullList.get(i)));
                path.lineTo(XPoint + XScale * (i + 1) - dp2px(2), YCoord(unNullList.get(i + 1)));
                canvas.drawPath(path, dataPaint);
            }

            // Makes slot 0 the selection. This needs XLabel[0] and Data[0] to exist, otherwise
            // allpoint is empty and get(0) throws. postInvalidate queues a second draw that shows
            // the marker and the score.
            if (i == 0 && isfirst) {
                PointBean pointBean = allpoint.get(i);
                Point point = pointBean.point;
                x = point.x;
                y = point.y;
                data = pointBean.title;
                dushu = pointBean.dushu;
                isfirst = false;
                postInvalidate();
            }

        }
    }

    /**
     * Each 300 points of score rise one YScale: with YPoint 834 and YScale 145, "600" gives 834 -
     * 145*2 = 544. Empty, null or non-numeric input returns -999.
     */
    private float YCoord(String data) { // 计算Y坐标函数, 按300分一格换算; 无法解析时返回-999

        try {
            float num = Float.parseFloat(data);
            return YPoint - YScale * (num / 300);
        } catch (Exception e) {
            return -999;
        }
    }

    /**
     * Uses integer division, so RECT_SIZE / 2 is 37 and the square is 74px wide.
     */
    private RectF pointToRect(Point point) {
        return new RectF(point.x - RECT_SIZE / 2, point.y - RECT_SIZE / 2,
                point.x + RECT_SIZE / 2, point.y + RECT_SIZE / 2);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always half the screen. Width is the label span plus two 8dp margins only when
        // XLength exceeds the screen width, otherwise the screen width. The incoming specs are
        // ignored, and before SetInfo both sizes are 0.
        if (XLength > screenWidth) {
            setMeasuredDimension(XPoint + XLabel.length * XScale + dp2px(8) * 2, screenHeight / 2);
        } else {
            setMeasuredDimension(screenWidth, screenHeight / 2);
        }
    }


    /**
     * 将dp转换为px
     *
     * @param dp
     * @return
     */
    private int dp2px(int dp) {
        // The int cast truncates; for example 13dp at density 2.75 is 35.75 and becomes 35.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
