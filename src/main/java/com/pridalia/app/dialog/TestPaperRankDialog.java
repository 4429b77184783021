/*
 * show() opens the dialog at once and then posts the paper id set through setTestPaperId. The
 * reply replaces the shared rankList field and tells the adapter to redraw. RankAdapter reads that
 * same field, so the list is empty until a reply arrives.
 */
package com.pridalia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.util.DateUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.HashMap;

/**
 * The score ranking of one test paper (/student/testPaper/rankList): place, name, score and when
 * the paper was handed in.
 */
public class TestPaperRankDialog extends Dialog {
    private String testPaperId;
    /**
     * Starts empty so that getCount is 0 and the list draws no rows before the reply.
     */
    private JSONArray rankList = new JSONArray();
    private final RankAdapter adapter = new RankAdapter();

    public TestPaperRankDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_list);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(R.string.test_paper_rank);
        findViewById(R.id.tv_dialog_close).setOnClickListener(v -> dismiss());
        ((ListView) findViewById(R.id.lv_dialog_list)).setAdapter(adapter);
    }

    public void setTestPaperId(String testPaperId) {
        this.testPaperId = testPaperId;
    }

    @Override
    public void show() {
        // The dialog opens before the request, and the rows fill in once the reply arrives.
        super.show();
        HashMap<String, String> params = new HashMap<>();
        // setTestPaperId must be called before show(), or the paper id sent is null.
        params.put("testPaperId", testPaperId);
        HttpClient.post("https://api.study-server.example/student/testPaper/rankList", params, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                // On failure the old list stays and only the error message is shown.
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(String body) {
                // A body that parses to null, or has no "rankList" array, leaves an empty list
                // instead of the previous rows.
                JSONObject object = JSON.parseObject(body);
                JSONArray list = object == null ? null : object.getJSONArray("rankList");
                rankList = list == null ? new JSONArray() : list;
                // The adapter reads rankList at draw time, so this call is enough to show the new
                // rows.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A non-static inner class, so every call reads the dialog's current rankList.
     */
    private class RankAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rankList.size();
        }

        @Override
        public Object getItem(int position) {
            return rankList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when there is one and inflates a new one only otherwise.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_list, parent, false);
            JSONObject rank = rankList.getJSONObject(position);
            ((TextView) row.findViewById(R.id.tv_item_name)).setText((position + 1) + ". " + rank.getString("nickName"));
            // getLongValue gives 0 when the field is missing, and 0 means no time is shown. Score
            // "95" with finishTime 0 gives "95分".
            long finishTime = rank.getLongValue("finishTime");
            ((TextView) row.findViewById(R.id.tv_item_value)).setText(rank.getString("score") + "分"
                    + (finishTime == 0 ? "" : "  " + DateUtil.format(finishTime, "yyyy-MM-dd HH:mm")));
            return row;
        }
    }
}
