/*
 * Adds nothing to ExpandableListView; it has only the two-argument constructor, for use from
 * layout XML.
 */
package com.zl.mapschoolteacher.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 通讯录的分组列表：部门为组、老师为组内行，点组名展开或收起
 */
public class IphoneTreeView extends ExpandableListView {

    public IphoneTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
