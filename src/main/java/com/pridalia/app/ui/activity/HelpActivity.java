/*
 * Lists help questions from a string array and shows or hides each answer when its row is tapped.
 * helps and answers are paired by index. expanded holds one flag per question, where true hides
 * the answer and false shows it. initListener builds the flags and the adapter, and initData adds
 * the row click handler that flips a flag and refreshes the list. HelpAdapter.getView reads the
 * flags to set the answer's visibility and the arrow icon.
 */
package com.pridalia.app.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.util.StatusBarUtil;

public class HelpActivity extends BaseActivityWithTitle {

    @BindView(R.id.helpListView)
    ListView helpListView;

    @BindArray(R.array.helps)
    String[] helps;
    @BindArray(R.array.answers)
    String[] answers;
    HelpAdapter adapter;
    /**
     * Sized to helps.length in initListener; here true means the answer is hidden, not shown.
     */
    Boolean[] expanded;//控制是折叠与展开答案

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initListener() {
        //刚进来时答案全部折叠
        expanded = new Boolean[helps.length];
        // Every entry must be set because a new Boolean array holds nulls, and unboxing a null in
        // getView would throw.
        for (int i = 0; i < expanded.length; i++) {
            expanded[i] = true;
        }
        adapter = new HelpAdapter(this);
        helpListView.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        setRightIcon(R.string.help);
        titleBar.setStyle(R.drawable.shape_word_book_title_bg, Color.parseColor("#ffffff"), R.mipmap.back);
    }

    @Override
    protected void initData() {
        // Relies on expanded and adapter from initListener. Tapping row 1 while its flag is true
        // sets it to false, and the refresh then shows answer 1 with the down arrow.
        helpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击后，答案变成隐藏或是展开，要是原来隐藏的，那么点击后展开，同时箭头向下。
                expanded[position] = !expanded[position];
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void showMessage(boolean result, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        StatusBarUtil.setColor(this, R.color.white, false);
    }

    /**
     * Adapter over the outer helps, answers and expanded arrays. It reads them on every getView
     * call, so changing a flag and calling notifyDataSetChanged is enough to redraw.
     */
    private class HelpAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;

        @Override
        public int getCount() {
            return helps.length;
        }

        @Override
        public Object getItem(int position) {
            return helps[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                // A recycled row carries its ViewHolder in its tag, so the three child lookups run
                // only when a row is first inflated.
                convertView = inflater.inflate(R.layout.list_item_help, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //设置折叠与展开
            if (expanded[position]) {
                holder.answerView.setVisibility(View.GONE);
                holder.arrowView.setBackgroundResource(R.mipmap.list_arr);
            } else {
                holder.answerView.setVisibility(View.VISIBLE);
                holder.arrowView.setBackgroundResource(R.mipmap.list_arr_down);
            }

            holder.questionView.setText(helps[position]);
            // answers is read at the same position as helps, so it needs at least helps.length
            // entries.
            holder.answerView.setText(answers[position]);

            return convertView;
        }

        private HelpAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        class ViewHolder {
            TextView questionView;
            ImageView arrowView;
            TextView answerView;

            ViewHolder(View view) {
                questionView = view.findViewById(R.id.questionTextView);
                arrowView = view.findViewById(R.id.arrowImgHelp);
                answerView = view.findViewById(R.id.answerTextView);
            }
        }
    }
}
