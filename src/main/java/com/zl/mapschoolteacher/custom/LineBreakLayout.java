/*
 * ViewGroup that lays out TextView tags left to right and starts a new row when the next tag would
 * pass the width. The tag names and the selected names are two shared lists. refreshLable builds
 * one view per name, and each click toggles that name in the selection and recolours its own view.
 * onMeasure and onLayout walk the children with the same wrapping rule, so the measured height
 * matches where the tags are placed.
 */
package com.zl.mapschoolteacher.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行的标签栏：点一个标签选中或取消，选中的标签名记在 getLableSelected() 里
 */
public class LineBreakLayout extends ViewGroup {

    private List<String> lables = new ArrayList<>();
    private List<String> lableSelected = new ArrayList<>();
    private LableClickListener lableClickListener;
    private int space;

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels, used as the gap between tags and rows and as the tag padding.
        space = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public interface LableClickListener {
        void onLableClick(TextView lable, String name, boolean isCheck);
    }

    public void setLableClickListener(LableClickListener listener) {
        this.lableClickListener = listener;
    }

    /**
     * Shows these labels; with add false they replace the ones shown before and clear the
     * selection.
     */
    public void setLables(List<String> list, boolean add) {
        // With add true the new names are appended and existing selections are kept.
        if (!add) {
            lables.clear();
            lableSelected.clear();
        }
        lables.addAll(list);
        refreshLable();
    }

    public List<String> getLableSelected() {
        // Returns the live list itself, so outside changes show up at the next refreshLable.
        return lableSelected;
    }

    /**
     * Rebuilds the label views from the labels and the current selection.
     */
    public void refreshLable() {
        removeAllViews();
        for (final String name : lables) {
            final TextView tv = new TextView(getContext());
            tv.setText(name);
            tv.setPadding(space, space / 2, space, space / 2);
            // Selection is matched by name, so tags with the same text share one selection entry.
            setLableState(tv, lableSelected.contains(name));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the list at tap time rather than a captured flag, so it
                    // stays correct after other tags with the same name have changed it.
                    boolean check = !lableSelected.contains(name);
                    if (check) {
                        lableSelected.add(name);
                    } else {
                        lableSelected.remove(name);
                    }
                    setLableState(tv, check);
                    if (lableClickListener != null) {
                        lableClickListener.onLableClick(tv, name, check);
                    }
                }
            });
            addView(tv);
        }
    }

    private void setLableState(TextView tv, boolean check) {
        tv.setBackgroundColor(check ? Color.parseColor("#8fc320") : Color.parseColor("#eeeeee"));
        tv.setTextColor(check ? Color.WHITE : Color.parseColor("#333333"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Example: with width 300, space 8 and three tags 120 wide, x goes 0 then 128; the
            // second ends at 248 within 300 so x becomes 256; 256+120 exceeds 300, so the third
            // wraps. The x > 0 test puts a tag wider than the row alone at the start of its own
            // row instead of wrapping forever.
            if (x > 0 && x + w > width) {
                x = 0;
                y += lineHeight + space;
                lineHeight = 0;
            }
            x += w + space;
            lineHeight = Math.max(lineHeight, h);
        }
        // The height is the last row's top plus its tallest tag; heightMeasureSpec's mode is not
        // consulted.
        setMeasuredDimension(width, y + lineHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats the onMeasure walk using the laid-out width, so each tag lands where it was
        // counted.
        int width = r - l;
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > width) {
                x = 0;
                y += lineHeight + space;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + space;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
