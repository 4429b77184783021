/*
 * Shows a popup holding an expandable list of classes and their students, lets the user tick
 * students, and returns the adapter's class list when the confirm button is pressed. setClasses
 * fills the window's own list and the adapter. Each child click flips one student's checked flag,
 * works out again whether the whole class is checked, and pushes the list back to the adapter.
 */
package com.pridalia.app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.adapter.SelectStudentExpandAdapter;
import com.pridalia.app.entity.ClassBean;
import com.pridalia.app.entity.StudentEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectStudentPopWindow extends PopupWindow {
    @BindView(R.id.recipientExpandListView)
    ExpandableListView recipientExpandListView;
    @BindView(R.id.confirmButton)
    Button confirmButton;

    private StudentSelectCallback mListener;
    private List<ClassBean> mClasses;
    private SelectStudentExpandAdapter mAdapter;

    public SelectStudentPopWindow(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_select_student, null);
        recipientExpandListView = (ExpandableListView) view
                .findViewById(R.id.recipientExpandListView);
        confirmButton = (Button) view.findViewById(R.id.confirmButton);
        mClasses = new ArrayList<>();
        mAdapter = new SelectStudentExpandAdapter(context);
        recipientExpandListView.setAdapter(mAdapter);

        bindListeners();

        // 设置SelectStudentPopWindow的View
        setContentView(view);
        // 设置SelectStudentPopWindow弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectStudentPopWindow弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectStudentPopWindow弹出窗体可点击
        setFocusable(true);
        // Focusable and outside-touchable with a background set, so a touch outside the popup or
        // the Back key dismisses it.
        setOutsideTouchable(true);
        // 设置SelectStudentPopWindow弹出窗体动画效果
        setAnimationStyle(R.style.PopupAnimation_share);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        setBackgroundDrawable(dw);
    }

    public void setSelectCallback(StudentSelectCallback listener) {
        mListener = listener;
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the adapter's list, which setClasses and child clicks keep in step with
                // mClasses; mListener must be set before the button is pressed.
                mListener.onStudentsSelected(mAdapter.getClassList());
                dismiss();
            }
        });
        recipientExpandListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int
                    groupPosition, int childPosition, long id) {
                // groupPosition and childPosition index into mClasses and that group's students,
                // so mClasses must match what the adapter shows.
                ArrayList<StudentEntity> entities = mClasses.get(groupPosition).getStudents();
                Boolean isChecked = entities.get(childPosition).isChecked();
                entities.get(childPosition).setChecked(!isChecked);
                mClasses.get(groupPosition).setStudents(entities);
                //判断该班级下的学生是否已经全部选择
                int count = 0;
                for (StudentEntity entity : entities) {
                    if (entity.isChecked()) {
                        ++count;
                    }
                }
                // A class is checked only when every one of its students is. For example, with
                // three students and two ticked, ticking the third makes count 3 and checks the
                // class, and unticking any one clears it again.
                if (count == entities.size()) {
                    mClasses.get(groupPosition).setGroupChecked(true);
                } else {
                    mClasses.get(groupPosition).setGroupChecked(false);
                }
                mAdapter.setClassList(mClasses);
                // Returning false leaves the click unconsumed, so the list's default child
                // handling still runs.
                return false;
            }
        });
    }

    public void setClasses(ArrayList<ClassBean> classes) {
        mClasses.clear();
        // The list itself is copied, but the ClassBean objects are shared, so ticks also change
        // the caller's beans.
        mClasses.addAll(classes);
        mAdapter.setClassList(mClasses);
    }

    public interface StudentSelectCallback {
        void onStudentsSelected(List<ClassBean> classes);
    }
}
