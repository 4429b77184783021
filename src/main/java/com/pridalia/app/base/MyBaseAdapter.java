/*
 * Base for ListView adapters over an ArrayList that subclasses render in getView. The list is
 * shared by reference: setData and the two-argument constructor keep the caller's non-empty list,
 * so addData and cleanData change it too, and each change calls notifyDataSetChanged.
 */
package com.pridalia.app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * BaseAdapter基类
 */

public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected  ArrayList<T> dataList;
    protected Context mContext;
    protected LayoutInflater mInflater;

    /**
     * 添加数据，并刷新界面
     */
    public void addData(ArrayList<T> data) {
        // data must not be null, since ArrayList.addAll throws on null.
        dataList.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * 清空数据
     */
    public void cleanData() {
        // Clearing an empty or null list skips the refresh.
        if (dataList != null && !dataList.isEmpty()) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }


    public ArrayList<T> getData() {
        return dataList;
    }

    @Override
    public T getItem(int position) {
        // A position past the end returns the last element, so position 7 on 5 items returns index
        // 4. An empty list has no last element and throws.
        if (dataList.size() > position) {
            return dataList.get(position);
        }
        return dataList.get(dataList.size() - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 设置数据，并刷新界面
     */
    public void setData(ArrayList<T> data) {
        // null is accepted and makes getCount return 0.
        this.dataList = data;
        notifyDataSetChanged();
    }


    public MyBaseAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(this.mContext);
        dataList = new ArrayList<>();
    }

    public MyBaseAdapter(Context context, ArrayList<T> dataList) {
        this.mContext = context;
        mInflater = LayoutInflater.from(this.mContext);

        // An empty passed list is swapped for a new one, so only a non-empty list stays shared
        // with the caller.
        if (dataList == null || dataList.size() == 0) {
            this.dataList = new ArrayList<>();
        } else {
            this.dataList = dataList;
        }
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
}
