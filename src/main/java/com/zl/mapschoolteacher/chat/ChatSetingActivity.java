/*
 * Shows the settings screen for one chat: a blacklist switch, a clear-history button and, for
 * group chats, a grid of group members matched to local class records. onCreate reads the intent
 * extras and starts requestClassData before the layout is set. That call's server callback loads
 * the class's teachers and parents from the local database, then hands over to getDataByHx, which
 * pages the group's member ids and appends each matching teacher or parent to list on the UI
 * thread. ClassGroupAdapter draws list and, for group chats, the grid's click listener reads rows
 * back from it.
 */
package com.zl.mapschoolteacher.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.BaseActivity;
import com.zl.mapschoolteacher.activity.AllTeacherMessageActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.ContactModel;
import com.zl.mapschoolteacher.dialog.ConfirmDialog;
import com.zl.mapschoolteacher.entity.ClassParents;
import com.zl.mapschoolteacher.entity.ClassParentsDao;
import com.zl.mapschoolteacher.entity.ClassTeacher;
import com.zl.mapschoolteacher.entity.ClassTeacherDao;
import com.zl.mapschoolteacher.entity.DepartmentUser;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.DensityUtils;
import com.zl.mapschoolteacher.utils.StatusBarUtil;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChatSetingActivity extends BaseActivity implements View.OnClickListener {

    private GridView gridview;
    protected String mGroupName;

    /**
     * Compared with Constant.CHATTYPE_GROUP; onCreate falls back to 1 when the extra is absent.
     */
    private int chatType;
    /**
     * Used as the group id for the server calls and as the blacklist key for the switch.
     */
    private String username;
    /**
     * Together with mToHxAccount, only used when clearing history, where mToHxAccount+mHxIdFrom
     * names the conversation to delete.
     */
    private String mHxIdFrom;
    private String mToHxAccount;
    private Switch switch1;
    public EMGroup group;
    private TextView title;
    /**
     * Filled by the background thread in requestUsers; getDataByHx keeps its own local list
     * instead.
     */
    private List<String> memberList;
    private EMCursorResult<String> result;
    /**
     * Created only in the group-chat branch of onCreate.
     */
    private ClassGroupAdapter adapter;

    /**
     * Both lists are replaced by the database query results in requestClassData's callback and
     * sorted before matching.
     */
    List<ClassParents> mParents = new ArrayList<>();
    List<ClassTeacher> mTeachers = new ArrayList<>();
    /**
     * Rows shown by ClassGroupAdapter; appended to only inside the runOnUiThread block in
     * getDataByHx.
     */
    private List<ContactModel> list = new ArrayList<ContactModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatType = getIntent().getIntExtra("chatType",1);
        username = getIntent().getStringExtra("username");
        mHxIdFrom = getIntent().getStringExtra("hxIdFrom");
        mToHxAccount = getIntent().getStringExtra("to");
        Log.w("settss","type"+chatType +"==username"+username);
        // Started before setContentView; its results reach the grid only after the member paging
        // finishes and the UI-thread block runs.
        requestClassData();
        setContentView(R.layout.activity_chat_setting);
        StatusBarUtil.setStatus(this);
        switch1 = findViewById(R.id.switch1);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.clear).setOnClickListener(this);
        title=findViewById(R.id.title);
        gridview = findViewById(R.id.gridview);
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EaseConversationListFragment.changed = true;
                // Stores 1 when checked and 0 when unchecked for the current user and this
                // username; the Runnable passed in then downloads that user's blacklist again with
                // a null callback.
                DbUtils.saveBlackList(MyApplication.getUser_2().getMId(), username, "",
                        isChecked ? 1 : 0,
                        new Runnable() {
                            @Override
                            public void run() {
                                DbUtils.downloadBlackList(MyApplication.getUser_2().getMId(), null);
                            }
                        });

            }
        });
        if (Constant.CHATTYPE_GROUP == chatType){
            mGroupName = getIntent().getStringExtra("groupName");
            title.setText(mGroupName);
            // The listener is already attached, so setChecked(true) fires it and saves 1 again,
            // while false matches the default unchecked state and fires nothing.
            boolean containsKey = MyApplication.black.containsKey(username);
            switch1.setChecked(containsKey);
            gridview.setVisibility(View.VISIBLE);
             adapter = new ClassGroupAdapter(this);
            gridview.setAdapter(adapter);
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    ContactModel item = adapter.getItem(i);
                    // Type 2 rows hold a ClassTeacher, whose fields are copied into a
                    // DepartmentUser passed as the "user" extra; type 3 (parent) rows do nothing
                    // on click.
                    if (item.type == 2) {
                        Intent intent = new Intent(ChatSetingActivity.this, AllTeacherMessageActivity.class);
                        ClassTeacher teacher=(ClassTeacher)item.obj;
                        DepartmentUser user=new DepartmentUser();
                        user.setAccount(teacher.getAccount());
                        user.setHxAccount(teacher.getHxAccount());
                        user.setHeadImg(teacher.getHeadImg());
                        user.setCourseName(teacher.getCourseName());
                        user.setUserName(teacher.getUserName());
                        intent.putExtra("user", user);
                        startActivity(intent);
                    } else if (item.type == 3) {

                    }
                }
            });
        }else{
            // Outside group chats the member section with id mdr is hidden.
            findViewById(R.id.mdr).setVisibility(View.GONE);
        }
    }

    /**
     * Fetches members synchronously on a new thread, 20 per page, starting from the "" cursor
     * because result is reset to null. With 45 members the pages hold 20, 20 and 5, and the short
     * third page ends the loop. An exception stops the paging and keeps the pages read so far.
     */
    private void requestUsers(String hxAccount) {
        memberList = new ArrayList<>();
        result = null;
        new Thread() {
            @Override
            public void run() {
                try {
                    do {
                        //获取群成员，返回群成员list
                        result = EMClient.getInstance().groupManager().fetchGroupMembers(hxAccount,
                                result != null ? result.getCursor() : "", 20);
                        memberList.addAll(result.getData());
                        //cursor为""或本页不足20个时，认为数据已经获取完毕
                    }
                    while (!TextUtils.isEmpty(result.getCursor()) && result.getData().size() == 20);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.w("settss", "finish" + memberList.size());
            }
        }.start();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.clear:
                // Deletion runs only when the dialog's OK listener fires.
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance("提示", "是否清空所有聊天记录？");
                confirmDialog.setOklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Constant.CHATTYPE_GROUP == chatType) {
                            // The second argument true asks the SDK to remove the stored messages
                            // along with the conversation.
                            EMClient.getInstance().chatManager().deleteConversation(mToHxAccount,true);
                        } else {
                            Map<String, EMConversation> conversations =
                                    EMClient.getInstance().chatManager().getAllConversations();
                            // Every conversation is checked and both tests are skipped when
                            // mToHxAccount is empty. With to "t1" and from "p9", id "t1p9"
                            // contains "t1", so "t1p9" is deleted; id "t1" passes both tests, so
                            // "t1p9" and "t1" are deleted.
                            for (EMConversation conversation : conversations.values()) {
                                if (!TextUtils.isEmpty(mToHxAccount) && conversation.conversationId().contains(mToHxAccount)) {
                                    EMClient.getInstance().chatManager().deleteConversation(mToHxAccount+mHxIdFrom, true);
                                }
                                if (!TextUtils.isEmpty(mToHxAccount) && conversation.conversationId().equals(mToHxAccount)) {
                                    EMClient.getInstance().chatManager().deleteConversation(mToHxAccount, true);
                                }
                            }
                        }
                        // Shown after the deletion calls, whatever they returned.
                        ToastUtil.showToast(getBaseContext(), "清空聊天记录成功！");
                    }
                });
                confirmDialog.show(getSupportFragmentManager(), "");


                break;
        }
    }


    public void requestClassData() {
        try {
            EMClient.getInstance().groupManager().asyncGetGroupFromServer(username, new EMValueCallBack<EMGroup>() {
                @Override
                public void onSuccess(EMGroup emGroup) {
                    //从本地数据库中取
                    int classId = Integer.parseInt(emGroup.getDescription());
                    mParents = DbUtils.classParentsDao.queryBuilder()
                            .where(ClassParentsDao.Properties.ClassId.eq(classId))
                            .list();
                    mTeachers = DbUtils.classTeacherDao.queryBuilder()
                            .where(ClassTeacherDao.Properties.ClassId.eq(classId))
                            .list();
                    // Called only after both local lists are loaded, since matching needs them.
                    getDataByHx(emGroup);
                }

                @Override
                public void onError(int i, String s) {
                    Log.w("settss", "erro"+s);

                }
            });

        } catch (Exception e) {
            // Covers only exceptions thrown while starting the request, not ones raised later in
            // the callback.
            ToastUtil.showToast(this, e.getMessage());
        }
    }


    /**
     * Matches each member id against the local teacher and parent records and shows the matches,
     * teachers first, in the grid.
     */
    public void getDataByHx(EMGroup emGroup) {
        //取环信的数据
        final List<String> memberList = new ArrayList<>();
        // Pages of 20 are fetched from the empty cursor until the cursor is empty or a page is
        // short, then all members are matched against the local records.
        EMClient.getInstance().groupManager().asyncFetchGroupMembers(username, "",
                20, new EMValueCallBack<EMCursorResult<String>>() {
                    @Override
                    public void onSuccess(EMCursorResult<String> emCursorResult) {
                        memberList.addAll(emCursorResult.getData());
                        if (!TextUtils.isEmpty(emCursorResult.getCursor()) && emCursorResult.getData().size() == 20) {
                            // Passing this reuses the same callback, so every page adds to the
                            // same captured memberList.
                            EMClient.getInstance().groupManager().asyncFetchGroupMembers(username,
                                    emCursorResult.getCursor(), 20, this);
                            return;
                        }
                        final List<ContactModel> found = new ArrayList<>();
                        // Sorted by ClassTeacher's natural order, which sets the order teachers
                        // appear in the grid; parents are sorted the same way below.
                        Collections.sort(mTeachers);
                        for (ClassTeacher element : mTeachers) {
                            for (String elementt : memberList) {
                                if (elementt.equals(element.getHxAccount())) {//找到进来
                                    ContactModel contactModel = new ContactModel(element.getId(), element.getUserName(), element.getHeadImg(), 2, "师", element.getCourseName(), element);
                                    found.add(contactModel);
                                    // Each local record is added at most once; two records with
                                    // the same hx account are both added.
                                    break;
                                }
                            }
                        }
                        Collections.sort(mParents);
                        for (ClassParents element : mParents) {
                            for (String elementt : memberList) {
                                if (elementt.equals(element.getHxAccount())) {
                                    // Parent rows show the student's name with the relation name
                                    // as subtitle and type 3.
                                    ContactModel contactModel = new ContactModel(element.getId(), element.getStudentName(), element.getHeadImg(), 3, "", element.getRelateName(), element);
                                    found.add(contactModel);
                                    break;
                                }
                            }
                        }

                        // list and the grid view are changed only on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                list.addAll(found);
                                adapter.notifyDataSetChanged();
                                // The height allows 80dp per row of four items: 9 items give
                                // ceil(2.25) = 3 rows, 240dp, converted to pixels.
                                int i = DensityUtils.dp2px(ChatSetingActivity.this, (int) Math.ceil(list.size() / 4.0) * 80);
                                ViewGroup.LayoutParams layoutParams = gridview.getLayoutParams();
                                layoutParams.height = i;
                                gridview.setLayoutParams(layoutParams);
                            }
                        });

                    }

                    @Override
                    public void onError(int i, String s) {
                        ToastUtil.showToast(ChatSetingActivity.this, s);
                    }
                });


    }


    /**
     * Reads the activity's list directly, so the grid shows new rows once notifyDataSetChanged is
     * called.
     */
    class ClassGroupAdapter extends BaseAdapter {


        private final Activity mContext;
        private LayoutInflater mInflater;
        private int pos = -1;


        public ClassGroupAdapter(Activity context) {
            this.mContext = context;
            this.mInflater = LayoutInflater.from(mContext);
            Log.w("settss", EMClient.getInstance().isConnected()+"---");

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ContactModel getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is simply the position.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHodler holder;
            // A new row is inflated only when no recycled view is passed in; recycled rows reuse
            // the holder stored in the tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.activity_chat_setting_item, null);
                holder = new ViewHodler();
                holder.name = convertView.findViewById(R.id.name);
                holder.avatar = convertView.findViewById(R.id.avatar);
                holder.layout = convertView.findViewById(R.id.layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHodler) convertView.getTag();
            }
            ContactModel contactModel = getItem(position);
            if (contactModel.type == 2) {
                ClassTeacher obj = (ClassTeacher) contactModel.obj;
                // Teacher rows read "name(course)" and parent rows "student(relation)", both
                // shortened by get8String.
                holder.name.setText(get8String(obj.getUserName() + "(" + obj.getCourseName() + ")"));

            } else if (contactModel.type == 3) {
                ClassParents obj = (ClassParents) contactModel.obj;
                holder.name.setText(get8String(obj.getStudentName() + "(" + obj.getRelateName() + ")"));
            }

            // Glide loads the row's avatar on every bind, so a recycled row never keeps the
            // previous image.
            Glide.with(mContext).load(contactModel.avatar).into(holder.avatar);


            return convertView;
        }
    }


    class ViewHodler {
        TextView name;
        ImageView avatar;
        LinearLayout layout;
    }

    /**
     * Strings of up to 8 characters are returned as is; longer ones keep their first 7 characters
     * plus an ellipsis, e.g. "Zhang(Math)" (11 chars) becomes "Zhang(M…", 8 chars.
     */
    private String get8String(String name) {
        if (name.length() < 9) {
            return name;
        } else {
            return name.substring(0, 7) + "…";
        }
    }




}
