/*
 * Shows help questions as an expandable list built from two string-array resources. Each row's
 * open or closed state lives in collapsedFlags, indexed by list position. A row click flips that
 * flag and calls notifyDataSetChanged, and the adapter then redraws every visible row, showing or
 * hiding the answer and swapping the arrow image. The flags array is created in initViews and must
 * exist before any row is drawn or clicked.
 */
package com.pridalia.app.ui.student.activity;

import android.content.Context;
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

public class ActivityFunctionHelp extends BaseActivityWithTitle {
    @BindView(R.id.helpListView)
    ListView helpListView;
    /**
     * helps and answers are parallel arrays: getView reads answers at every position it shows for
     * helps, so answers needs at least as many entries.
     */
    @BindArray(R.array.helps)
    String[] helps;
    @BindArray(R.array.answers)
    String[] answers;

    Boolean[] collapsedFlags;
    HelpAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // Sized to helps, the same count getCount reports, so every position the list asks for has
        // a flag. The slots are Boolean objects and start null, so the loop must fill them before
        // getView unboxes one.
        collapsedFlags = new Boolean[helps.length];

        //默认折叠起来
        for (int i = 0; i < collapsedFlags.length; i++) {
            collapsedFlags[i] = true;
        }

        adapter = new HelpAdapter(this);
        helpListView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        helpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a closed row sets its flag to false, so the redraw shows its answer and
                // the down arrow; a second tap closes it again.
                collapsedFlags[position] = !collapsedFlags[position];
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    private class HelpAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Context context;

        private HelpAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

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
            // A new row is inflated on every call and convertView is ignored, so no recycled row
            // can carry another position's state. The cost is one inflation per row bind.
            View view = inflater.inflate(R.layout.list_item_help, null);

            TextView questionTextView = (TextView) view.findViewById(R.id.questionTextView);
            ImageView arrowImage = (ImageView) view.findViewById(R.id.arrowImgHelp);
            TextView answerTextView = (TextView) view.findViewById(R.id.answerTextView);

            if (collapsedFlags[position]) {
                answerTextView.setVisibility(View.GONE);

                arrowImage.setBackgroundResource(R.mipmap.list_arr);
            } else {
                answerTextView.setVisibility(View.VISIBLE);

                arrowImage.setBackgroundResource(R.mipmap.list_arr_down);
            }

            questionTextView.setText(helps[position]);
            answerTextView.setText(answers[position]);

            return view;
        }
    }
}
