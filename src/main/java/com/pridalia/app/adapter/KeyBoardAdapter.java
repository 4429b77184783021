/*
 * Backs a grid of keyboard keys from a character array and a parallel boolean array of which keys
 * may be pressed. Each cell shows its character, or "空" for a space, with colours and a background
 * chosen by availability. setData swaps both arrays and refreshes the grid.
 */
package com.pridalia.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridalia.app.R;

public class KeyBoardAdapter extends BaseAdapter {


    /**
     * Indexed by the same positions as keyboardArray, so it must be at least as long. Otherwise
     * getView throws for the extra keys.
     */
    private  boolean[] keyAvailable;//键盘点击状态
    private char[] keyboardArray;//键盘数组
    Context context;//上下文

    public KeyBoardAdapter(Context context,boolean[] keyAvailable, char[] keyboardArray) {
        this.keyAvailable = keyAvailable;
        this.keyboardArray = keyboardArray;
        this.context=context;
    }

    @Override
    public int getCount() {
        // The count follows only the character array. A null array gives an empty grid.
        return keyboardArray == null ? 0 : keyboardArray.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the character shown.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        KeyViewHolder holder;
        // A new cell inflates the layout and stores its text view holder in the tag. Recycled
        // cells read the holder back instead of looking the view up again.
        if (convertView == null) {
            holder = new KeyViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.grid_item_keyboard, null);
            holder.charView = convertView.findViewById(R.id.charTextView);
            convertView.setTag(holder);

        } else {
            holder = (KeyViewHolder) convertView.getTag();
        }

        // Both colour and background are set on every bind, so a recycled cell never keeps the
        // look of its previous key.
        boolean keyState = keyAvailable[position];
            if(keyState){
                //如果可用
                holder.charView.setTextColor(Color.parseColor("#666666"));
                convertView.setBackgroundResource(R.drawable.keyboard_item_available);
            }else{
                //如果不可用
                holder.charView.setTextColor(Color.parseColor("#999999"));
                convertView.setBackgroundResource(R.drawable.keyboard_item_unavailable);
            }

            char ch = keyboardArray[position];//取出对应的字符显示
            if (ch==' ') {
                holder.charView.setText("空");
            } else {
                holder.charView.setText(String.valueOf(ch));
            }
        return convertView;
    }

    class KeyViewHolder {
        private TextView charView;
    }

    /**
     * Replaces both arrays together and redraws, so the count and the availability lookups stay in
     * step.
     */
    public void setData(boolean[] keyAvailable, char[] keyboardArray){
        this.keyAvailable = keyAvailable;
        this.keyboardArray = keyboardArray;
        notifyDataSetChanged();
    }

}
