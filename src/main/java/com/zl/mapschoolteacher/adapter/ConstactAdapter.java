/*
 * Backs the school contact tree: getGroupView shows a department name with its member count, and
 * getChildView shows a teacher's name, tag and avatar. refresh swaps in a new group list and opens
 * every group in the tree view. Check boxes appear only when displaySelect and the public checkbox
 * flag are both true. Their state comes from each child's isSelect, so the screen changes
 * selection on the beans and redraws.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.Child;
import com.zl.mapschoolteacher.bean.Group;
import com.zl.mapschoolteacher.custom.IphoneTreeView;

import java.util.ArrayList;

/**
 * 全校通讯录：部门为组，组内是老师；多选时每行带勾选框
 */
public class ConstactAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Group> groups;
    private IphoneTreeView treeView;
    /**
     * Fixed per screen; when it is false the boxes never show, whatever checkbox is set to.
     */
    private final boolean displaySelect;
    /**
     * May be flipped from outside; a change shows only after the next redraw.
     */
    public boolean checkbox;

    public ConstactAdapter(Context context, ArrayList<Group> groups, IphoneTreeView treeView, boolean displaySelect, boolean checkbox) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.treeView = treeView;
        this.displaySelect = displaySelect;
        this.checkbox = checkbox;
    }

    /**
     * Shows the given groups (the whole list or a search result) with every group opened, so each
     * match is in view.
     */
    public void refresh(ArrayList<Group> groups) {
        this.groups = groups;
        notifyDataSetChanged();
        // Expanding runs after the notify so that group positions refer to the new list. An empty
        // list expands nothing.
        for (int i = 0; i < groups.size(); i++) {
            treeView.expandGroup(i);
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes straight from the child list, so the number in the group header and the
        // rows shown always match.
        return groups.get(groupPosition).getChildList().size();
    }

    @Override
    public Group getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Child getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds reports false: after refresh the same
        // id can mean another department.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_constact_group, parent, false);
        }
        Group group = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.group_name)).setText(group.getGroupName());
        ((TextView) convertView.findViewById(R.id.group_count)).setText(String.valueOf(group.getChildList().size()));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_constact_child, parent, false);
        }
        Child child = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.name)).setText(child.getUsername());
        ((TextView) convertView.findViewById(R.id.other)).setText(child.getTag() == null ? "" : child.getTag());
        // Glide loads the head photo into the reused avatar view, replacing any earlier request
        // for that view.
        Glide.with(context).load(child.getHeadphoto()).into((ImageView) convertView.findViewById(R.id.avatar));
        CheckBox select = convertView.findViewById(R.id.select);
        // The else branch hides the box on a reused row, so a row shown earlier in select mode
        // doesn't carry its box over.
        if (displaySelect && checkbox) {
            select.setVisibility(View.VISIBLE);
            select.setChecked(child.isSelect());
        } else {
            select.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
