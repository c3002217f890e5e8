/*
 * Backs an address-book ListView that mixes section title rows, class group chats, teachers and
 * parents in a single list of ContactModel. getView picks the row layout from model.type, shows a
 * checkbox only in selection mode, and in normal mode makes the avatar open the group chat
 * settings, a teacher page or a parent page. refresh swaps the whole list, and
 * getPositionForSection finds the first row under a letter for index jumps.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.AllStudentMessageActivity;
import com.zl.mapschoolteacher.activity.AllTeacherMessageActivity;
import com.zl.mapschoolteacher.activity.MessageAddressBookActivty;
import com.zl.mapschoolteacher.bean.ContactModel;
import com.zl.mapschoolteacher.chat.ChatSetingActivity;
import com.zl.mapschoolteacher.entity.ClassGroup;
import com.zl.mapschoolteacher.entity.ClassParents;
import com.zl.mapschoolteacher.entity.ClassTeacher;
import com.zl.mapschoolteacher.entity.DepartmentUser;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends BaseAdapter {

	private List<ContactModel> list = new ArrayList<>();
	private Context context;
	private LayoutInflater inflate;
	public boolean checkbox;
	private final boolean displaySelect;
	private MessageAddressBookActivty activity;

	public ContactsAdapter(Context context, boolean displaySelect, boolean checkbox) {
		this.context = context;
		// The context must be a MessageAddressBookActivty; any other context makes this cast
		// throw.
		activity = (MessageAddressBookActivty) context;
		inflate = LayoutInflater.from(context);
		this.checkbox = checkbox;
		this.displaySelect = displaySelect;
	}

	public void refresh(List<ContactModel> list) {
		this.list = list;
		notifyDataSetChanged();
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
		// Uses the model's own id rather than the position.
		return list.get(position).id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		final ViewHolder holder;

		final ContactModel model = list.get(position);
		if (rowView == null) {
			holder = new ViewHolder();
			rowView = inflate.inflate(R.layout.fragment_class_contacts_item, null);
			holder.name = rowView.findViewById(R.id.name);
			holder.title = rowView.findViewById(R.id.title);
			holder.other = rowView.findViewById(R.id.other);
			holder.avatar = rowView.findViewById(R.id.avatar);
			holder.select = rowView.findViewById(R.id.select);
			holder.layout = rowView.findViewById(R.id.layout);

			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}

		// The checkbox is shown only when selection mode and the checkbox flag are both true; it
		// mirrors model.select but changes nothing itself.
		if (displaySelect && checkbox) {
			holder.select.setVisibility(View.VISIBLE);
			holder.select.setChecked(model.select);
		} else {
			holder.select.setVisibility(View.GONE);
		}
		// Type 0 is a section title row: the title shows the name and the contact layout is
		// hidden.
		if (model.type == 0) {
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(model.name);
			holder.layout.setVisibility(View.GONE);
		} else {
			holder.title.setVisibility(View.GONE);
			holder.layout.setVisibility(View.VISIBLE);
			// Class groups (type 1) use a fixed drawable; any other contact type loads its avatar
			// URL.
			if (model.type == 1) {
				Glide.with(context).load(R.drawable.class_group).into(holder.avatar);
			} else {
				Glide.with(context).load(model.avatar).into(holder.avatar);//上传的用户头像
			}
		}

		// displaySelect is final, so every recycled row of this adapter either has the listener or
		// never gets one.
		if (!displaySelect) {
			holder.avatar.setOnClickListener(new View.OnClickListener() {//设置头像的点击事件
				@Override
				public void onClick(View v) {
					ContactModel item = getItem(position);
					if (item.type == 1) {
						// Group chat: chatType 2, with the group id passed as both username and
						// to.
						Intent intent = new Intent(context, ChatSetingActivity.class);
						ClassGroup group = (ClassGroup) item.obj;
						// it is group chat
						intent.putExtra("chatType", 2);
						intent.putExtra("username", group.getGroupId());
						intent.putExtra("groupName", item.name);
						intent.putExtra("to", group.getGroupId());
						context.startActivity(intent);
					} else if (item.type == 2) {
						// Copies the teacher's fields into a DepartmentUser, the object the
						// teacher page reads from the "user" extra.
						Intent intent = new Intent(context, AllTeacherMessageActivity.class);
						ClassTeacher teacher = (ClassTeacher) item.obj;
						DepartmentUser du = new DepartmentUser();
						du.setAccount(teacher.getAccount());
						du.setHxAccount(teacher.getHxAccount());
						du.setHeadImg(teacher.getHeadImg());
						du.setCourseName(teacher.getCourseName());
						du.setUserName(teacher.getUserName());
						intent.putExtra("user", du);
						context.startActivity(intent);
					} else if (item.type == 3) {


						// The class name comes from the hosting activity's current teacher and
						// stays empty when there is none.
						String clademy = "";
						if (activity != null && activity.curTeacher != null) {
							clademy += activity.curTeacher.getClassName();
						}
						Intent intent = new Intent(context, AllStudentMessageActivity.class);
						intent.putExtra("message", (ClassParents) item.obj);
						intent.putExtra("className", clademy);
						context.startActivity(intent);
					}
				}
			});


		}

		holder.name.setText(model.name);
		// Clears the text when there is no relation name, so a recycled row does not keep an
		// earlier contact's value.
		if (!TextUtils.isEmpty(model.relaName)) {
			holder.other.setText(model.relaName);
		} else {
			holder.other.setText("");
		}

		return rowView;
	}

	class ViewHolder {
		TextView name;//用户名称
		TextView other;
		TextView title;
		ImageView avatar;//用户头像
		CheckBox select;
		LinearLayout layout;
	}

	/**
	 * Returns the first row whose first string starts with the given prefix, or -1 when none does.
	 */
	public int getPositionForSection(String section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).first;
			if (list.get(i).first.startsWith(section)) {
				return i;
			}
		}

		return -1;
	}
}
