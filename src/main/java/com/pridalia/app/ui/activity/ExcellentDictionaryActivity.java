/*
 * Drives a dictionary search screen. Each edit of the search box either shows the saved history
 * (empty text) or posts the text as a query and lists the results. Picking a result or history
 * entry, or pressing search, goes through openWord. openWord moves the word to the front of the
 * history, saves it and starts WordBrowsingActivity with a one-word list. The history lives in
 * memory as a list and is stored as one newline-joined string under HISTORY_KEY.
 */
package com.pridalia.app.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridalia.app.R;
import com.pridalia.app.adapter.QueryHistoryAdapter;
import com.pridalia.app.adapter.QueryWordAdapter;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.CollectionWordBean;
import com.pridalia.app.entity.QueryBeans;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Dictionary: words matching the typed text are listed with their meaning; a picked word opens
 * its details (where it can be collected) and goes to the top of the search history.
 */
public class ExcellentDictionaryActivity extends BaseActivity {

    /**
     * Preference key for the history, stored as the words joined by newlines.
     */
    private static final String HISTORY_KEY = "dictionary_history";
    /**
     * The history never grows past this many words; the oldest are dropped first.
     */
    private static final int HISTORY_SIZE = 10;

    private EditText etSearch;
    private RecyclerView recyclerResult;
    private LinearLayout llHistory;
    private RecyclerView recyclerHistory;

    /**
     * Most recent word first. Replaced by the saved list in initData.
     */
    private List<String> history = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_excellent_dictionary;
    }

    @Override
    protected void initView() {
        etSearch = findViewById(R.id.et_search);
        recyclerResult = findViewById(R.id.recycler_result);
        llHistory = findViewById(R.id.ll_history);
        recyclerHistory = findViewById(R.id.recycler_history);
        recyclerResult.setLayoutManager(new LinearLayoutManager(this));
        recyclerHistory.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tv_clear).setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or blank text brings the history back. Any other text sends one request
                // per edit.
                String text = s.toString().trim();
                if (TextUtils.isEmpty(text)) {
                    showHistory();
                } else {
                    queryWord(text);
                }
            }
        });
        // The keyboard's search action opens the typed word directly. Returning true consumes the
        // action even when the text is blank.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String text = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    openWord(text);
                }
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initData() {
        // Nothing saved, or an empty string, keeps the empty list.
        String saved = SpUtil.getInstance().getString(HISTORY_KEY);
        if (!TextUtils.isEmpty(saved)) {
            history = new ArrayList<>(Arrays.asList(saved.split("\n")));
        }
        showHistory();
    }

    private void showHistory() {
        recyclerResult.setVisibility(View.GONE);
        llHistory.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        QueryHistoryAdapter adapter = new QueryHistoryAdapter(history);
        // The word is read from history at click time, by position.
        adapter.setOnItemClickListener((a, view, position) -> openWord(history.get(position)));
        recyclerHistory.setAdapter(adapter);
    }

    private void queryWord(String text) {
        // The shared extras map is cleared so that only q is sent.
        extras.clear();
        extras.put("q", text);
        HttpClient.post("https://app.learning.example/app/student/dict/query", extras, new ResponseTCallBack<QueryBeans>() {
            @Override
            protected void onSuccess(QueryBeans beans) {
                // An answer to an older text than the one now typed is dropped.
                if (beans == null || !TextUtils.equals(beans.getQ(), etSearch.getText().toString().trim())) {
                    return;
                }
                // A missing result list shows an empty list rather than failing.
                List<QueryBeans.QueryBean> list = beans.getQuery() == null ? new ArrayList<>() : beans.getQuery();
                QueryWordAdapter adapter = new QueryWordAdapter(list);
                // Opens the getG() value of the tapped item.
                adapter.setOnItemClickListener((a, view, position) -> openWord(list.get(position).getG()));
                recyclerResult.setAdapter(adapter);
                recyclerResult.setVisibility(View.VISIBLE);
                llHistory.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtil.show(e.getMessage());
            }
        });
    }

    /**
     * Puts the word first in the history and opens its details as a not yet collected word.
     */
    private void openWord(String word) {
        // Removing first keeps the history free of duplicates. With [a, b, c], opening b gives [b,
        // a, c]. Opening a new word when 10 are stored drops the last one.
        history.remove(word);
        history.add(0, word);
        while (history.size() > HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
        // Saved on every open, so the order survives a restart.
        SpUtil.getInstance().putString(HISTORY_KEY, TextUtils.join("\n", history));

        ArrayList<CollectionWordBean.WordListBean> list = new ArrayList<>();
        // The id -1 is passed for a word that is not yet collected.
        list.add(new CollectionWordBean.WordListBean(-1, word));
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        bundle.putInt("position", 0);
        bundle.putString("source", "dictionary");
        IntentUtil.startActivity(this, WordBrowsingActivity.class, bundle);
    }

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_clear:
                // Clears both the list and the stored string. showHistory then hides the history
                // area because the list is empty.
                history.clear();
                SpUtil.getInstance().putString(HISTORY_KEY, "");
                showHistory();
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen makes its requests directly and uses no presenter.
        return null;
    }
}
