package com.pridalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.entity.UserBean;
import com.pridalia.app.entity.UserBeanDao;
import com.pridalia.app.util.glide.ImageLoader2;

import java.util.ArrayList;

/**
 * Rows of the stored accounts (avatar and account) in the login screen's account list. The delete
 * icon of a row removes that account from the local database and from the list.
 */
public class AccountAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<UserBean> data = new ArrayList<>();
    /**
     * Optional. Without it, a delete only removes the row from the list.
     */
    private UserBeanDao dao;

    public AccountAdapter(Context context) {
        this.context = context;
    }

    public void setDao(UserBeanDao dao) {
        this.dao = dao;
    }

    /**
     * The list is kept as given, so a row deleted here is gone from the caller's list too.
     */
    public void setData(ArrayList<UserBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public UserBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_account, parent, false);
        }
        UserBean user = data.get(position);
        ImageView avatar = convertView.findViewById(R.id.iv_account_avatar);
        ImageLoader2.load(context, avatar, user.getAvatarUrl(), R.mipmap.icon_avatar_default, R.mipmap.icon_avatar_default);
        TextView account = convertView.findViewById(R.id.tv_account);
        account.setText(user.getUserId());
        // The listener is set again on every bind, so a recycled row deletes the user it now shows
        // and not the one it showed before.
        convertView.findViewById(R.id.iv_account_delete).setOnClickListener(v -> {
            if (dao != null) {
                // The account leaves the database first, then the shared list, then the rows are
                // redrawn.
                dao.delete(user);
            }
            // The list is removed from by object. Since setData keeps the caller's list, the
            // caller's list loses the account too.
            data.remove(user);
            notifyDataSetChanged();
        });
        return convertView;
    }
}
