package com.zl.mapschoolteacher.adapter;

import android.content.Context;

import com.zl.mapschoolteacher.bean.SortModel;

import java.util.List;

/**
 * Weekly stars of a class (hygiene check, recess exercise, labour): rows as in DeyuAdapter.
 */
public class WeishengCheckAdapter extends DeyuAdapter {

    public WeishengCheckAdapter(Context context, List<SortModel> list) {
        super(context, list);
    }
}
