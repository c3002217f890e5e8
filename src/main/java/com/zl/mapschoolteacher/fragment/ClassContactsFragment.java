/*
 * Shows one class's address book as a single sectioned list of chat groups, teachers and parents,
 * and opens a chat or builds a set of recipients depending on the hosting
 * MessageAddressBookActivty's mode. updateClass reads the activity's current teacher. It loads
 * that class's parents and teachers from the local database and the matching groups from the
 * EMClient group manager. It then flattens them into ContactModel rows with header rows between
 * them, and searchFiter narrows those rows before handing them to the adapter. Selection state
 * lives in the activity's selectGroup, selectTeacher, selectAllTeacher and selectParent lists,
 * which this fragment both reads and changes. getActivity() is cast to MessageAddressBookActivty
 * throughout, so the fragment only works when attached to that activity.
 */
package com.zl.mapschoolteacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.MessageAddressBookActivty;
import com.zl.mapschoolteacher.adapter.ContactsAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.ContactModel;
import com.zl.mapschoolteacher.chat.ChatActivity;
import com.zl.mapschoolteacher.custom.SideBar2;
import com.zl.mapschoolteacher.entity.ClassGroup;
import com.zl.mapschoolteacher.entity.ClassParents;
import com.zl.mapschoolteacher.entity.ClassParentsDao;
import com.zl.mapschoolteacher.entity.ClassTeacher;
import com.zl.mapschoolteacher.entity.ClassTeacherDao;
import com.zl.mapschoolteacher.entity.DepartmentUser;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.TextPinyinUtil;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ClassContactsFragment extends Fragment {

    /**
     * Unfiltered rows built by updateClass, header rows included; searchFiter reads from it, so
     * the adapter never holds this list directly.
     */
    ArrayList<ContactModel> list=new ArrayList<>();
    /**
     * Cleared, refilled from the database and sorted on each updateClass call.
     */
    ArrayList<ClassTeacher> teachers=new ArrayList<>();
    ArrayList<ClassParents> parents=new ArrayList<>();

    private SideBar2 sideBar;
    private TextView title;
    private ListView listView;
    private ContactsAdapter adapter;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_class_contacts, container, false);
        sideBar       = view.findViewById(R.id.sidebar);
        title         = view.findViewById(R.id.title);
        // The sidebar shows the letter being touched in this title view.
        sideBar.setTextView(title);
        sideBar.setOnTouchingLetterChangedListener(new SideBar2.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // If the adapter is null, position stays 0 and the list jumps to row 1; a result
                // of -1 from the adapter leaves the list where it is.
                int position =0;
                if(adapter!=null){
                    position        = adapter.getPositionForSection(s);
                }
                if (position != -1) {
                    listView.setSelection(position+1);
                }
            }
        });

        MessageAddressBookActivty activity= (MessageAddressBookActivty) getActivity();
        // The adapter receives the activity's displaySelect and select flags once, here; later
        // changes to checkbox mode go through setSelect.
        adapter      =new ContactsAdapter(getActivity(),activity.displaySelect,activity.select);
        listView     =view.findViewById(R.id.listview);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's filtered list, not the full list field.
                ContactModel contactModel= adapter.getItem(position);
                MessageAddressBookActivty activity= (MessageAddressBookActivty) getActivity();
                // When displaySelect is set, taps pick recipients; otherwise a tap opens a chat
                // directly.
                if(activity.displaySelect){

                    // With checkboxes shown, a tap toggles the row; without them, a single tap
                    // selects that contact and sends at once.
                    if(adapter.checkbox)
                    {
                        // The toggle happens before the switch, so inside it true means the row
                        // was just checked and false means it was just unchecked.
                        contactModel.select=contactModel.select?false:true;//取反

                        // Type 1 rows carry a ClassGroup, type 2 a ClassTeacher and type 3 a
                        // ClassParents, as the casts show.
                        switch (contactModel.type)
                        {
                            case 1:
                                if(contactModel.select){
                                    activity.selectGroup.add((ClassGroup) contactModel.obj);
                                }else {
                                    activity.selectGroup.remove((ClassGroup) contactModel.obj);
                                }

                                break;
                            case 2:
                                ClassTeacher teacher=(ClassTeacher) contactModel.obj;
                                if(contactModel.select){

                                    // Checking your own entry is undone by toggling back, and the
                                    // break leaves the switch before anything is added.
                                    if(teacher.getUserName().equals(MyApplication.getUser_2().getUserName())){
                                        contactModel.select=contactModel.select?false:true;//取反
                                        ToastUtil.showToast(getActivity(),"不能和自己聊天！");
                                        break;
                                    }

                                    activity.selectTeacher.add(teacher);
                                }else {

                                    // Removal matches by MId rather than by reference. The break
                                    // after remove stops the for-each, which would otherwise throw
                                    // ConcurrentModificationException on its next step.
                                    for (ClassTeacher teacher1:activity.selectTeacher){
                                        if (teacher1.getMId().compareTo(teacher.getMId())==0){
                                            activity.selectTeacher.remove(teacher1);
                                            break;
                                        }
                                    }

                                    // A teacher can also be selected through selectAllTeacher,
                                    // which the count and updateClass both read, so unchecking
                                    // clears that entry as well.
                                    for (DepartmentUser user:activity.selectAllTeacher){
                                        if(user.getMId().compareTo(teacher.getMId())==0){
                                            activity.selectAllTeacher.remove(user);
                                            break;
                                        }
                                    }

                                }
                                break;
                            case 3:
                                ClassParents parents=(ClassParents) contactModel.obj;

                                if(contactModel.select){
                                    if(parents.getUserName().equals(MyApplication.getUser_2().getUserName())){
                                        contactModel.select=contactModel.select?false:true;//取反
                                        ToastUtil.showToast(getActivity(),"不能和自己聊天！");
                                        break;
                                    }

                                    activity.selectParent.add(parents);
                                }else{
                                    // Parents are matched by Pid, and the break after removal
                                    // again keeps the iteration from continuing over a modified
                                    // list.
                                    for (ClassParents parent1:activity.selectParent){
                                        if(parent1.getPid().compareTo(parents.getPid())==0){
                                            activity.selectParent.remove(parent1);
                                            break;
                                        }
                                    }
                                }

                                break;

                        }
                        adapter.notifyDataSetChanged();

                        // The button label counts all four selection lists. For example, one group
                        // plus two parents gives 发送(3), and a total of zero resets the label to
                        // 单选.
                        int countT=activity.selectGroup.size()+activity.selectParent.size()+activity.selectAllTeacher.size()+activity.selectTeacher.size();

                        if(countT==0){
                            activity.selects.setText("单选");
                        }else {
                            activity.selects.setText("发送("+countT+")");
                        }
                    }else{
                        // isSend stays false when the tapped contact is the user, so sendMsg is
                        // skipped and only the toast appears.
                        boolean isSend=false;
                        if(contactModel.type==1)
                        {
                            isSend=true;
                            activity.selectGroup.add((ClassGroup) contactModel.obj);
                        }else if(contactModel.type==2){
                            ClassTeacher teacher=(ClassTeacher) contactModel.obj;
                            if(teacher.getUserName().equals(MyApplication.getUser_2().getUserName())){
                                ToastUtil.showToast(getActivity(),"不能和自己聊天");
                            }else{
                                activity.selectTeacher.add(teacher);
                                isSend=true;
                            }

                        }
                        else if(contactModel.type==3){
                            ClassParents parents=(ClassParents) contactModel.obj;

                            if(parents.getUserName().equals(MyApplication.getUser_2().getUserName())){

                                ToastUtil.showToast(getActivity(),"不能和自己聊天！");

                            }else{
                                activity.selectParent.add(parents);
                                isSend=true;
                            }


                        }

                        if(isSend){
                            activity.sendMsg(0);
                        }

                    }

                }else{
                    //当前为正常浏览模式
                    if(contactModel.type==1){
                        //群组
                        ClassGroup group=(ClassGroup) contactModel.obj;
                        // Group chats pass the group id as userId together with chatType 2.
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("userId", group.getGroupId());
                        intent.putExtra("groupName", contactModel.name);
                        intent.putExtra("chatType", 2);
                        startActivity(intent);

                    }
                    else if(contactModel.type==2){
                        //老师
                        ClassTeacher teacher=(ClassTeacher) contactModel.obj;
                        if(teacher.getUserName().equals(MyApplication.getUser_2().getUserName())){

                            ToastUtil.showToast(getActivity(),"不能和自己聊天！");

                        }else{
                            // One-to-one teacher chats are keyed by userName and set no chatType
                            // extra.
                            Intent intent = new Intent(getActivity(), ChatActivity.class);
                            intent.putExtra("userId", teacher.getUserName());
                            intent.putExtra("hxAccount", teacher.getHxAccount());
                            startActivity(intent);
                        }

                    }
                    else if(contactModel.type==3){

                        ClassParents parents=(ClassParents) contactModel.obj;

                        //家属
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        // For parents, userId carries the student's name, and hxAccount joins the
                        // account and the student id with a comma.
                        intent.putExtra("userId", parents.getStudentName());
                        intent.putExtra("hxAccount", parents.getHxAccount()+","+parents.getSid());
                        startActivity(intent);

                    }
                }

            }
        });

        // Fills the list once the adapter and listeners exist, because searchFiter calls the
        // adapter.
        updateClass();



        return view;
    }

    /**
     * Rebuilds every row for the activity's current class while keeping each previously selected
     * contact checked. It does nothing if the fragment is detached or no class teacher is set.
     */
    public void updateClass(){


        MessageAddressBookActivty activity = (MessageAddressBookActivty) getActivity();
        if (activity != null ) {

            if(activity.curTeacher == null){
                return;
            }

            // String concatenation turns the ids into strings, so a null class id becomes "null"
            // and simply matches no database rows.
            String classId = activity.curTeacher.getClassId()+"";
            String className = activity.curTeacher.getClassName()+"";
            //刷新数据
            list.clear();
            parents.clear();
            teachers.clear();

            // Ids of already selected contacts, gathered so that the rebuilt rows come back
            // checked. Teacher ids come from both selectTeacher and selectAllTeacher.
            Set<String> teacherMIds=new HashSet<String>();
            Set<String > parentPids=new HashSet<String >();

            for (ClassParents classParents:activity.selectParent){
                parentPids.add(classParents.getPid());
            }

            for (ClassTeacher teacher:activity.selectTeacher){
                teacherMIds.add(teacher.getMId());
            }

            for (DepartmentUser user:activity.selectAllTeacher){
                teacherMIds.add(user.getMId());
            }

            List<ClassParents> parentss = DbUtils.classParentsDao.queryBuilder().where(ClassParentsDao.Properties.ClassId.eq(classId)).list();
            List<ClassTeacher> teacherss = DbUtils.classTeacherDao.queryBuilder().where(ClassTeacherDao.Properties.ClassId.eq(classId)).list();

            parents.addAll(parentss);
            teachers.addAll(teacherss);

            DbUtils.classGroupDao.loadAll();
            List<EMGroup> allGroups = EMClient.getInstance().groupManager().getAllGroups();

            for(EMGroup group : allGroups) {
                // A group belongs to the class when its description equals classId. Each matching
                // group adds its own 班级群 header, and its row id is classId parsed as a long.
                if (group.getDescription().equals(classId)) {
                    list.add(new ContactModel("班级群", "班"));
                    ContactModel contactModel=new ContactModel(Long.parseLong(classId), className + "群", "班", 1, "班", "", new ClassGroup(group));
                    // The row is checked if any selected group has the same group id.
                    for (ClassGroup cGroup:activity.selectGroup){
                        if (cGroup.getGroupId().equals(group.getGroupId())){
                            contactModel.select=true;
                        }
                    }
                    list.add(contactModel);
                }

            }

            // The teacher header is added even when the class has no teachers.
            list.add(new ContactModel("教师", "师"));
            Collections.sort(teachers);


            for(ClassTeacher classTeacher : teachers){
                // Teacher rows use the fixed section key 师, matching the sidebar letter of their
                // header.
                ContactModel contactModel=new ContactModel(classTeacher.getId(), classTeacher.getUserName(), classTeacher.getHeadImg(), 2, "师", classTeacher.getCourseName(), classTeacher);

                if (teacherMIds.contains(classTeacher.getMId())){
                    contactModel.select=true;
                }

                list.add(contactModel);
            }
            // A letter header is added the first time its letter appears. Parents sharing a letter
            // end up under one header only if this sort keeps them next to each other.
            Collections.sort(parents);
            Set<String> filletSet=new HashSet<>();
            for (ClassParents classParents : parents) {

                String firstPinyin="";
                if (!TextUtils.isEmpty(classParents.getStudentName())) {
                    // Takes the first letter of the pinyin in upper case; for example, a name
                    // whose pinyin starts with "zhang" gives "Z". An empty student name keeps the
                    // empty initial value.
                    firstPinyin = TextPinyinUtil.getInstance().getPinyin(classParents.getStudentName()).substring(0, 1).toUpperCase();
                }
                if (!filletSet.contains(firstPinyin)) {
                    list.add(new ContactModel(firstPinyin, firstPinyin));
                    filletSet.add(firstPinyin);
                }

                // The first letter is stored as the row's section key, which getPositionForSection
                // uses for sidebar jumps.
                ContactModel conTemp=new ContactModel(classParents.getId(), classParents.getStudentName(), classParents.getHeadImg(), 3, firstPinyin, classParents.getRelateName(), classParents);
                if(parentPids.contains(classParents.getPid())){
                    conTemp.select=true;
                }

                list.add(conTemp);
            }
            // Reapplies the activity's current search text so that a refresh does not drop an
            // active filter.
            searchFiter(activity.searchText);

        }
    }
    /**
     * Keeps only rows whose name is non-empty and contains searchText. An empty searchText keeps
     * every named row, and a null searchText throws NullPointerException from contains.
     */
    public void searchFiter(String searchText){
        ArrayList<ContactModel> searchList  =new ArrayList<>();
        for (ContactModel mode:list){
            if(!TextUtils.isEmpty(mode.name)){
                if(mode.name.contains(searchText)){
                    searchList.add(mode);
                }
            }
        }
        adapter.refresh(searchList);
    }

    public void setSelect(boolean select){
        // Switches the adapter between checkbox mode and single-tap mode, then redraws the list.
        adapter.checkbox=select;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        MessageAddressBookActivty activity= (MessageAddressBookActivty) getActivity();
        // Resyncs checkbox mode with the activity's select flag every time the fragment resumes.
        setSelect(activity.select);
    }
}
