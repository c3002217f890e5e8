package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zl.mapschoolteacher.bean.SortModel;

import java.util.List;

/**
 * PE and arts class stars of a class: rows as in DeyuAdapter, with the praises.
 */
public class WenyuClassAdapter extends DeyuAdapter {

    public WenyuClassAdapter(Context context, List<SortModel> list) {
        super(context, list);
    }

    @Override
    protected void showScore(TextView tvScore, SortModel model) {
        tvScore.setText(model.getScore());
    }
}
