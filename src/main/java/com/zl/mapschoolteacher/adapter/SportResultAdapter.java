package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zl.mapschoolteacher.bean.SortModel;

import java.util.List;

/**
 * PE test results of a class: rows as in DeyuAdapter, with the score and its grade.
 */
public class SportResultAdapter extends DeyuAdapter {

    public SportResultAdapter(Context context, List<SortModel> list) {
        super(context, list);
    }

    @Override
    protected void showScore(TextView tvScore, SortModel model) {
        tvScore.setText(model.getScore() + " " + model.getRate());
    }
}
