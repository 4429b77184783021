/*
 * Shows classes as expandable groups and their students as children, each with a checkbox, and
 * keeps the checked state in the data rather than in the views. The caller loads classes through
 * setClassList, which copies them into the adapter's own list. getClassList hands back that same
 * live list, so the caller reads the selections made here. Clicking a group checkbox flips the
 * group's stored flag and every student's flag under it, then calls notifyDataSetChanged so each
 * visible row rebinds from the data.
 */
package com.pridalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.entity.ClassBean;
import com.pridalia.app.entity.StudentEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectStudentExpandAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	private List<ClassBean> classList;

	/**
	 * Used for both row kinds: group rows fill the first three fields and child rows the last
	 * three, so a holder read from a recycled view has only the fields of its own row kind set.
	 */
	static class ViewHolder {
		private CheckBox groupCheckBox;
		private TextView classNameTextView;
		private ImageView arrowImageView;
		private CheckBox childCheckBox;
		private TextView userIdTextView;
		private TextView firstNameTextView;
	}

	/**
	 * Clears and refills the existing list instead of replacing it, so the list object returned by
	 * getClassList stays the same across reloads.
	 */
	public void setClassList(List<ClassBean> list) {
		classList.clear();
		classList.addAll(list);
		notifyDataSetChanged();
	}

	public List<ClassBean> getClassList() {
		return classList;
	}

	public SelectStudentExpandAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		classList = new ArrayList<ClassBean>();
	}

	public Object getChild(int groupPosition, int childPosition) {
		return classList.get(groupPosition).getStudents().get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {

			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.expand_item_receiver_child,
					null);

			holder.childCheckBox = (CheckBox) convertView
					.findViewById(R.id.childCheckBox);
			holder.userIdTextView = (TextView) convertView
					.findViewById(R.id.userIdTextView);
			holder.firstNameTextView = (TextView) convertView
					.findViewById(R.id.firstNameTextView);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The checked state is read from the student entity on every bind, so a recycled row never
		// keeps the checkbox of the student it showed before.
		StudentEntity entity = classList.get(groupPosition)
				.getStudents().get(childPosition);
		holder.userIdTextView.setText(entity.getUserId());
		holder.firstNameTextView.setText(entity.getUserName());

		Boolean checked = (Boolean) entity.isChecked();
		holder.childCheckBox.setChecked(checked);

		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		// A class whose student list is null counts as having no children.
		return classList.get(groupPosition).getStudents() == null ? 0
				: classList.get(groupPosition).getStudents().size();
	}

	public Object getGroup(int groupPosition) {
		return classList.get(groupPosition);
	}

	public int getGroupCount() {
		return classList == null ? 0 : classList.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {

			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.expand_item_receiver_group,
					null);

			holder.groupCheckBox = (CheckBox) convertView
					.findViewById(R.id.groupCheckBox);
			holder.classNameTextView = (TextView) convertView
					.findViewById(R.id.classNameTextView);
			holder.arrowImageView = (ImageView) convertView
					.findViewById(R.id.arrowImageView);
			convertView.setTag(holder);
		}

		else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ViewHolder holder2 = holder;
		// The listener is set on every bind so a recycled group view acts on its current
		// groupPosition. A CheckBox has already toggled itself when onClick runs, so the stored
		// flag, not the widget, gives the old state. For example, a stored false makes the group
		// and each of its students true.
		holder.groupCheckBox.setOnClickListener((v) -> {
			// 获取该组下的所有person
            ArrayList<StudentEntity> persons = classList.get(groupPosition).getStudents();
            // 获取组checkbox的状态，设置是否全选
            boolean newState = classList.get(groupPosition).isGroupChecked(); // 此处是控件原来的状态
            holder2.groupCheckBox.setChecked(!newState); // 点击后控件要显示的状态
            classList.get(groupPosition).setGroupChecked(!newState); // 在此更新数据
            if (persons != null) {
                for (StudentEntity person : persons) {
                    person.setChecked(!newState);
                }
            }
            // 更新ExpandableListView
            notifyDataSetChanged();
        });
		holder.groupCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
					}
				});
		holder.classNameTextView.setText(classList.get(groupPosition)
				.getClassName());
		// The arrow points down while the group is expanded and uses the plain arrow otherwise.
		if (isExpanded) {
			holder.arrowImageView.setBackgroundResource(R.mipmap.list_arr_down);
		} else {
			holder.arrowImageView.setBackgroundResource(R.mipmap.list_arr);
		}
		// The group checkbox is synced from the stored flag last, because a recycled view may
		// still show another class's state.
		boolean isChecked = classList.get(groupPosition).isGroupChecked();
		holder.groupCheckBox.setChecked(isChecked);
		return convertView;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
