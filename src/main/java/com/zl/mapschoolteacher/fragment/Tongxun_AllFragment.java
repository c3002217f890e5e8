/*
 * Builds a two-level contact list from the local database, with each department as a group and its
 * users as children, and hands it to a ConstactAdapter shown in an IphoneTreeView. A child tap
 * does one of three things, depending on the host MessageAddressBookActivty. If the host is in
 * select mode with multi-select on, it toggles the user in the activity's shared selection lists.
 * If multi-select is off, it adds the user and sends at once. Otherwise it opens ChatActivity.
 * initData must run in onCreateView before onResume, because onResume re-applies the activity's
 * select mode and search text to the adapter it creates.
 */
package com.zl.mapschoolteacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.MessageAddressBookActivty;
import com.zl.mapschoolteacher.adapter.ConstactAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.Child;
import com.zl.mapschoolteacher.bean.Group;
import com.zl.mapschoolteacher.chat.ChatActivity;
import com.zl.mapschoolteacher.custom.IphoneTreeView;
import com.zl.mapschoolteacher.entity.ClassTeacher;
import com.zl.mapschoolteacher.entity.Department;
import com.zl.mapschoolteacher.entity.DepartmentUser;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 通讯录Fragment-全校
 */
public class Tongxun_AllFragment extends Fragment {


    private View view;
    private IphoneTreeView mIphoneTreeView;
    private ArrayList<Group> listGroup = new ArrayList<Group>();
    private ConstactAdapter mExpAdapter;
    /**
     * Holds the filtered groups while mIsScreen is true; tap positions are then resolved against
     * this list rather than listGroup.
     */
    private ArrayList<Group> mScreenListGroup;
    public boolean checkbox;
    private boolean mIsScreen = false;
    MessageAddressBookActivty activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (MessageAddressBookActivty) getActivity();
        view = inflater.inflate(R.layout.fragment_tongxun_all, container, false);
        mIphoneTreeView = view.findViewById(R.id.iphone_tree_view);
        mIphoneTreeView.setGroupIndicator(null);
        mIphoneTreeView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if(activity.displaySelect){
                    // 多选
                    if(checkbox){
                        // Positions index whichever list the adapter was last refreshed with, so
                        // mIsScreen must match what searchFiter last passed to refresh.
                        Child child = (mIsScreen ? mScreenListGroup : listGroup).get(groupPosition).getChildList().get(childPosition);
                        child.setSelect(!child.isSelect());
                        if(!child.isSelect()){
                            // 取消选中的移除
                            for (DepartmentUser u : activity.selectAllTeacher) {
                                if(u.getMId().compareTo(child.getmId()) == 0){
                                    activity.selectAllTeacher.remove(u);
                                    break;
                                }
                            }
                            for(ClassTeacher t:activity.selectTeacher){
                                if(t.getMId().compareTo(child.getmId()) == 0){
                                    activity.selectTeacher.remove(t);
                                    break;
                                }
                            }
                        }else{
                            // Child holds only display fields, so the full DepartmentUser is
                            // reloaded by its primary key before being added to the selection.
                            DepartmentUser user = DbUtils.departmentUserDao.load(child.getId());
                            if(!user.getUserName().equals(MyApplication.getUser_2().getUserName())){
                                activity.selectAllTeacher.add(user);
                            }else{
                                ToastUtil.showToast(getActivity(), "不能和自己聊天！");
                                // Undoes the toggle made above, so the logged-in user's own row
                                // never stays ticked.
                                child.setSelect(!child.isSelect());
                            }
                        }
                        mExpAdapter.notifyDataSetChanged();
                        // Counts selections from all four activity lists, including groups and
                        // parents chosen elsewhere; for example, 2 teachers and 1 group label the
                        // button "发送(3)", and 0 restores "单选".
                        int count = activity.selectGroup.size()+activity.selectParent.size()+activity.selectAllTeacher.size()+activity.selectTeacher.size();
                        if(count == 0){
                            activity.selects.setText("单选");
                        }else{
                            activity.selects.setText("发送("+count+")");
                        }
                    }else{
                        // 单选发送消息
                        Child child = (mIsScreen ? mScreenListGroup : listGroup).get(groupPosition).getChildList().get(childPosition);
                        DepartmentUser user = DbUtils.departmentUserDao.load(child.getId());
                        if(!user.getUserName().equals(MyApplication.getUser_2().getUserName())){
                            activity.selectAllTeacher.add(user);
                            // The user is added to the same selectAllTeacher list that
                            // multi-select uses before the activity is asked to send.
                            activity.sendMsg(0);
                        }else{
                            ToastUtil.showToast(getActivity(), "不能和自己聊天！");
                        }
                    }
                }else{
                    // 进入聊天界面
                    DepartmentUser child = null;
                    if(mIsScreen){
                        child = DbUtils.departmentUserDao.load(mScreenListGroup.get(groupPosition).getChildList().get(childPosition).getId());
                    }else{
                        child = DbUtils.departmentUserDao.load(listGroup.get(groupPosition).getChildList().get(childPosition).getId());
                    }
                    if(!child.getUserName().equals(MyApplication.getUser_2().getUserName())){
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("userId", child.getUserName());
                        intent.putExtra("hxAccount", child.getHxAccount());
                        startActivity(intent);
                    }else{
                        // 不能跟自己聊天
                        ToastUtil.showToast(getActivity(), "不能和自己聊天！");
                    }
                }
                // Returning true marks the click as handled.
                return true;
            }
        });
        initData();
        return view;
    }

    private void initData() {
        // Collects the mIds of everyone already selected in the activity, so a rebuilt list shows
        // those users ticked again.
        Set<Object> existSet = new HashSet<Object>();
        for (ClassTeacher teacher : activity.selectTeacher) {
            existSet.add(teacher.getMId());
        }
        for(DepartmentUser user:activity.selectAllTeacher){
            existSet.add(user.getMId());
        }
        List<Department> departments = DbUtils.departmentDao.loadAll();
        List<DepartmentUser> departmentUsers = DbUtils.departmentUserDao.loadAll();
        // Cleared first so a repeated call does not append the departments a second time.
        listGroup.clear();
        for (Department department : departments) {
            Group group = new Group();
            group.setGroupName(department.getTitle());
            ArrayList<Child> children = new ArrayList<Child>();
            for(DepartmentUser user:departmentUsers){
                // Each department scans every user; a user whose department id matches no
                // department appears in no group.
                if(user.getDepartmentId().compareTo(department.getId()) == 0){
                    Child child = new Child();
                    child.setId(user.getId());
                    child.setmId(user.getMId());
                    // The username is set in both branches; only a non-empty course name adds a
                    // tag.
                    if(TextUtils.isEmpty(user.getCourseName())){
                        child.setUsername(user.getUserName());
                    }else{
                        child.setUsername(user.getUserName());
                        child.setTag(user.getCourseName());
                    }
                    child.setHxAccount(user.getHxAccount());
                    child.setHeadphoto(user.getHeadImg());
                    if(existSet.contains(user.getMId())){
                        child.setSelect(true);
                    }
                    children.add(child);
                }
            }
            group.setChildList(children);
            listGroup.add(group);
        }
        // The adapter receives the activity's displaySelect and select values as they are at
        // creation; later mode changes reach it only through setSelect.
        mExpAdapter = new ConstactAdapter(getActivity(), this.listGroup, mIphoneTreeView, activity.displaySelect, activity.select);
        mIphoneTreeView.setAdapter(mExpAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 还原所有选中状态
        checkbox = activity.select;
        // Pushes the activity's current multi-select flag into the adapter before the list is
        // redrawn.
        setSelect(checkbox);
        // 如果之前有搜索框记录,直接执行查询结果
        searchFiter(activity.searchText);
    }

    /**
     * Keeps the children whose username contains the constraint (case-sensitive) and drops groups
     * left empty. The new groups reuse the same Child objects, so ticks made while filtered also
     * show in the full list. For example, "Li" over groups [Li Ming, Wang Fang] and [Zhao Lei]
     * leaves only the first group, holding Li Ming. A null or empty constraint restores the full
     * list.
     */
    public void searchFiter(String constraint) {
        if(!TextUtils.isEmpty(constraint)){
            mIsScreen = true;
            mScreenListGroup=new ArrayList<Group>();
            for (Group group : listGroup) {
                ArrayList<Child> list=new ArrayList<Child>();
                for(Child child:group.getChildList()){
                    if(child.getUsername().contains(constraint)){
                        list.add(child);
                    }
                }
                if (list.size()>0) {
                    Group group1=new Group();
                    group1.setGroupName(group.getGroupName());
                    group1.setChildList(list);
                    mScreenListGroup.add(group1);
                }
            }
            mExpAdapter.refresh(mScreenListGroup);
        }else{
            mIsScreen = false;
            mExpAdapter.refresh(listGroup);
        }
    }

    /**
     * Also stores the flag on the fragment, because onChildClick reads checkbox to choose between
     * multi-select and direct send.
     */
    public void setSelect(boolean checkbox) {
        this.checkbox = checkbox;
        mExpAdapter.checkbox = this.checkbox;
        mExpAdapter.notifyDataSetChanged();
    }

}
