/*
 * Builds a ListView from the given adapter and shows it in a PopupWindow below the anchor view.
 * While the list is open, the host activity's window alpha is lowered. show() applies the alpha
 * first and restores it when the popup closes. A row click runs the caller's listener and then
 * closes the popup.
 */
package com.zl.mapschoolteacher.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zl.mapschoolteacher.R;

/**
 * A list that drops down under anchor while the activity window is dimmed to alpha; a row click
 * goes to the listener and closes the list.
 */
public class DropDownPopupWindow {
    private BaseAdapter adapter;
    private View anchor;
    private float alpha;
    private AdapterView.OnItemClickListener clickListener;

    public DropDownPopupWindow(Builder builder) {
        this.adapter = builder.adapter;
        this.anchor = builder.anchor;
        // Builder.alpha starts at 0f, so without setAlpha the activity window is set to alpha 0
        // while the list is open.
        this.alpha = builder.alpha;
        this.clickListener = builder.clickListener;
    }

    public void show(final Activity activity) {
        // The alpha is changed before the popup appears. The dismiss listener resets it to 1.0f,
        // not to the window's earlier value.
        setAlpha(activity, alpha);
        ListView listView = new ListView(activity);
        listView.setId(R.id.dropDown_listView);
        listView.setAdapter(adapter);
        final PopupWindow dropWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This runs however the popup closes, whether by a row click, an outside touch or the back
        // key, so the alpha is always reset.
        dropWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                setAlpha(activity, 1.0f);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is called without a null check, so setClickListener must be called
                // before any row is clicked. It runs before dismiss.
                clickListener.onItemClick(parent, view, position, id);
                dropWindow.dismiss();
            }
        });
        // Focus, a background and outside touch are set together so that the back key and touches
        // outside can close the popup, which then triggers the alpha reset.
        dropWindow.setFocusable(true);
        dropWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.white)));
        dropWindow.setOutsideTouchable(true);
        // The list is placed under the anchor's bottom-left corner, so the anchor must be attached
        // to the activity's window.
        dropWindow.showAsDropDown(anchor);
    }

    /**
     * Window attributes are read, changed and written back, because changing the alpha field alone
     * does not update the window. The value is an opacity from 0 (invisible) to 1 (opaque).
     */
    public void setAlpha(Activity acitivity, float alpha) {
        WindowManager.LayoutParams params = acitivity.getWindow().getAttributes();
        params.alpha = alpha;
        acitivity.getWindow().setAttributes(params);
    }

    public static class Builder {
        private BaseAdapter adapter;
        private View anchor;
        private float alpha;
        private AdapterView.OnItemClickListener clickListener;

        public Builder setAdapter(BaseAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setClickListener(AdapterView.OnItemClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public DropDownPopupWindow Build() {
            return new DropDownPopupWindow(this);
        }
    }
}
