/*
 * Shows saved user accounts in a content-sized popup backed by an AccountAdapter that also holds
 * the user DAO. A row tap passes the row's view and position to the listener, if one is set, and
 * then closes the popup. Touching outside or pressing back closes it as well.
 */
package com.pridalia.app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.pridalia.app.R;
import com.pridalia.app.adapter.AccountAdapter;
import com.pridalia.app.listener.CourseItemListener;
import com.pridalia.app.entity.UserBean;
import com.pridalia.app.entity.UserBeanDao;

import java.util.ArrayList;

/**
 * 类描述：显示用户账号列表
 */
public class AccountPopWindow extends PopupWindow {
    private CourseItemListener listener;
    private AccountAdapter adapter;

    public AccountPopWindow(Context context) {
        super();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the popup's own width and height settings below decide
        // its size.
        View contentView = inflater.inflate(R.layout.popup_content, null);
        setContentView(contentView);
        ListView listView = contentView.findViewById(R.id.userListView);
        adapter = new AccountAdapter(context);
        listView.setAdapter(adapter);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.white));
        // 设置点外面可以取消显示
        setOutsideTouchable(true);
        setFocusable(true);
        listView.setOnItemClickListener((adapterview, view, position, id) -> {
            // The listener is optional, and the popup dismisses whether or not one is set.
            if (listener != null) {
                listener.onItemClick(view, position);
            }
            dismiss();
        });
    }

    public void setListener(CourseItemListener listener) {
        this.listener = listener;
    }

    public void setData(ArrayList<UserBean> data, UserBeanDao dao) {
        // The DAO is set before the rows so the adapter already holds it when the new data
        // arrives.
        adapter.setDao(dao);
        adapter.setData(data);
    }

}
