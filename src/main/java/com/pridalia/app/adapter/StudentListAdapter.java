/*
 * Lists enrolled students in a RecyclerView, one row per StudentEntity showing name with user id,
 * points, nickname and two access dates. Holders look up their views once, and bindItem only
 * copies entity values into them.
 */
package com.pridalia.app.adapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.entity.StudentEntity;

public class StudentListAdapter extends BaseRecyclerAdapter<StudentEntity> {
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_student_roll, null, false);
        return new ViewHolder(v);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, StudentEntity item) {
        // Holders that are not this adapter's ViewHolder are skipped without any text being set.
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            // Name and id are joined in one line; a student named N with id 1001 shows as N(1001).
            vh.userNameTextView.setText(item.getUserName() + "(" + item.getUserId() + ")");
            // The integral is converted with String.valueOf because calling setText with an int
            // would treat it as a string resource id.
            vh.goldTextView.setText(String.valueOf(item.getIntegral()));
            vh.nickNameTextView.setText(item.getNickName());
            // accessDate goes into the first-login view and lastAccessDate into the view with id
            // validTime.
            vh.firstLoginTimeTextView.setText(item.getAccessDate());
            vh.validTimeTextView.setText(item.getLastAccessDate());
        }
    }

    /**
     * Holds the five text views of one student row, looked up once when the holder is created.
     */
    public class ViewHolder extends HeaderFooterViewHolder {

        AppCompatTextView userNameTextView;
        AppCompatTextView nickNameTextView;
        AppCompatTextView goldTextView;
        AppCompatTextView firstLoginTimeTextView;
        AppCompatTextView validTimeTextView;

        public ViewHolder(View view) {
            super(view);
            userNameTextView = view.findViewById(R.id.userName);
            nickNameTextView = view.findViewById(R.id.nickNameTextView);
            goldTextView = view.findViewById(R.id.goldTextView);
            firstLoginTimeTextView = view.findViewById(R.id.tv_firstLoginTime);
            validTimeTextView = view.findViewById(R.id.validTime);
        }
    }
}
