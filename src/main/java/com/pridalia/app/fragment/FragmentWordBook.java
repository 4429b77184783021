/*
 * Shows the words of the unit held in IntermediateData and plays a word's sound when its row is
 * tapped. setUserVisibleHint starts a load only when the views exist, the tab is visible and the
 * unit differs from the one already shown. getWords then fetches every word of the program and
 * keeps those of that unit. The words array is shared by the request callback, the click listener
 * and WordAdapter. It is refilled in place, so the adapter set in onCreateView never needs
 * replacing and one notifyDataSetChanged shows the new rows.
 */
package com.pridalia.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pridalia.app.R;
import com.pridalia.app.entity.IntermediateData;
import com.pridalia.app.utils.AppLog;
import com.pridalia.app.utils.Mp3Player;

/**
 * The word book's second tab: the words of the unit chosen in the first tab, with their sound.
 */
public class FragmentWordBook extends Fragment {
    private static final String URL = "http://www.study.example/InitStudy/servlet/com.init.androidApp.servlet.ProgramManagerServlet";

    /**
     * Final and never reassigned: clear and add keep the same instance that getCount, getItem and
     * getView read.
     */
    private final JSONArray words = new JSONArray();
    private ListView wordListView;
    private TextView unitNameTextView;
    private Mp3Player player;
    /**
     * The unit loaded or being loaded. It is set before the request so that repeated visibility
     * calls do not send it again, and reset on failure so the next visit retries.
     */
    private String shownUnit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_word_book, container, false);
        unitNameTextView = (TextView) v.findViewById(R.id.unitNameTextView);
        wordListView = (ListView) v.findViewById(R.id.wordBookListView);
        wordListView.setAdapter(new WordAdapter());
        wordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes words directly, since the adapter shows the rows in
                // the same order.
                player.downAndPlaySound(0, words.getJSONObject(position).getString("wordSoundFile"), getActivity());
            }
        });
        // Created before any row can be clicked, so the click listener above always finds it.
        player = new Mp3Player(getActivity());
        return v;
    }

    /** The tab comes into view after a unit was chosen: its words are loaded then. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        String unitName = IntermediateData.getInstance().getUnitName();
        // The hint can arrive before onCreateView, when wordListView is still null; the load then
        // waits for the next time the tab becomes visible. For example, choosing "Unit 1" and
        // swiping to this tab loads it once, and swiping away and back with the same unit sends
        // nothing.
        if (isVisibleToUser && wordListView != null && unitName != null && !unitName.equals(shownUnit)) {
            shownUnit = unitName;
            getWords(unitName);
        }
    }

    /**
     * The request asks for the whole program's word list; only rows whose unitName equals the
     * captured unitName are kept.
     */
    private void getWords(final String unitName) {
        unitNameTextView.setText(unitName);
        RequestParams params = new RequestParams();
        params.addBodyParameter("cmd", "getWordInfo");
        params.addBodyParameter("program", IntermediateData.getInstance().getProgramName());
        new HttpUtils().send(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                AppLog.error(getClass(), msg);
                // Only the failed unit is forgotten; if another unit was chosen meanwhile, its
                // mark stays.
                if (unitName.equals(shownUnit)) shownUnit = null;
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                // The old words are dropped before filtering, so a reply with no matching rows
                // leaves an empty list.
                words.clear();
                JSONArray all = JSON.parseObject(info.result).getJSONArray("wordInfoList");
                for (int i = 0; i < all.size(); i++) {
                    if (unitName.equals(all.getJSONObject(i).getString("unitName"))) {
                        words.add(all.getJSONObject(i));
                    }
                }
                ((BaseAdapter) wordListView.getAdapter()).notifyDataSetChanged();
            }
        });
    }

    /**
     * Reads the fragment's words array on every call, so it always reflects the last completed
     * load.
     */
    class WordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return words.size();
        }

        @Override
        public Object getItem(int position) {
            return words.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A recycled row is refilled in place; only a first-time row is inflated.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_wordbook, parent, false);
            }
            JSONObject word = words.getJSONObject(position);
            ((TextView) view.findViewById(R.id.wordIndexTextView)).setText((position + 1) + ".");
            ((TextView) view.findViewById(R.id.wordBookSpelling)).setText(word.getString("spelling"));
            ((TextView) view.findViewById(R.id.wordBookSyllable)).setText("[" + word.getString("syllable") + "]");
            ((TextView) view.findViewById(R.id.wordBookMeaning)).setText(word.getString("meaning"));
            return view;
        }
    }
}
