/*
 * Shows classes in a list adapter, one list_item_class row per ClassEntity displaying the class
 * name. getView inflates a row only when no view is offered for reuse and keeps its holder in the
 * view's tag, so a recycled row skips the findViewById lookup.
 */
package com.pridalia.app.adapter;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import com.pridalia.app.R;
import com.pridalia.app.base.MyBaseAdapter;
import com.pridalia.app.entity.ClassEntity;

/**
 * 班级列表
 */

public class ClassListAdapter extends MyBaseAdapter<ClassEntity> {

    public ClassListAdapter(Context context) {
        super(context);
    }
    @Override
    public View getView(int position, View v, ViewGroup parent) {

        ClassViewHolder holder;
        if (v == null) {
            v = mInflater.inflate(R.layout.list_item_class, parent, false);
            holder = new ClassViewHolder(v);
            v.setTag(holder);
        } else {
            // Views offered for reuse here came from this method, so their tag always holds a
            // ClassViewHolder.
            holder = (ClassViewHolder) v.getTag();
        }
        holder.classNameTextView.setText(dataList.get(position).getClassName());
        return v;
    }

    class ClassViewHolder {
        private AppCompatTextView classNameTextView;

        public ClassViewHolder(View view) {
            classNameTextView = view.findViewById(R.id.classTextView);
        }

    }
}
