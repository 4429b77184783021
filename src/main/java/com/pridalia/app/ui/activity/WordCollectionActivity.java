/*
 * Loads the learner's collected words on every resume and shows them through a fresh
 * WordCollectopmAdapter, with checkedList tracking ticks by position alongside words. Edit mode
 * shows the checkboxes and the delete bar. Ticking all rows or a single row updates checkedList,
 * and deleteChecked builds the id list from it alone. A successful delete leaves edit mode and
 * reloads, which rebuilds checkedList for the new list.
 */
package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.R;
import com.pridalia.app.adapter.WordCollectopmAdapter;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.CollectionWordBean;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The learner's word collection: plays a word, opens its details, and in edit mode removes the
 * ticked words from the collection.
 */
public class WordCollectionActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView tvEdit;
    private RecyclerView recycler;
    private TextView tvEmpty;
    private LinearLayout llEdit;
    private CheckBox checkAll;
    private Button btnDelete;

    private List<CollectionWordBean.WordListBean> words = new ArrayList<>();
    /**
     * Ticked state of each row, by position; rebuilt on every load.
     */
    private List<Boolean> checkedList = new ArrayList<>();
    private WordCollectopmAdapter adapter;
    /**
     * Kept across reloads, so a list reloaded while editing still shows its checkboxes.
     */
    private boolean editMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_collection;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvEdit = findViewById(R.id.tv_edit);
        recycler = findViewById(R.id.recycler);
        tvEmpty = findViewById(R.id.tv_empty);
        llEdit = findViewById(R.id.ll_edit);
        checkAll = findViewById(R.id.check_all);
        btnDelete = findViewById(R.id.btn_delete);
        tvTitle.setText("单词收藏");
        recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        checkAll.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, since a word may have been removed on the details screen.
        loadCollection();
    }

    private void loadCollection() {
        extras.clear();
        HttpClient.post("https://app.learning.example/app/student/dict/collectList", extras, new ResponseTCallBack<CollectionWordBean>() {
            @Override
            protected void onSuccess(CollectionWordBean bean) {
                // A null body or a missing list counts as an empty collection, which shows the
                // empty text.
                words = bean == null || bean.getWordList() == null ? new ArrayList<>() : bean.getWordList();
                showWords();
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtil.show(e.getMessage());
            }
        });
    }

    private void showWords() {
        // Rebuilt to the new list's size, all false, so index i stays matched to words.get(i).
        checkedList.clear();
        for (int i = 0; i < words.size(); i++) {
            checkedList.add(false);
        }
        adapter = new WordCollectopmAdapter(words, this);
        adapter.setCheckboxVisible(editMode);
        adapter.setCheckChangeListener((checked, position) -> {
            // Positions outside the current list are ignored.
            if (position >= 0 && position < checkedList.size()) {
                checkedList.set(position, checked);
            }
        });
        recycler.setAdapter(adapter);
        tvEmpty.setVisibility(words.isEmpty() ? View.VISIBLE : View.GONE);
        // Cleared because every row of the new list starts unticked.
        checkAll.setChecked(false);
    }

    private void setEditMode(boolean edit) {
        editMode = edit;
        tvEdit.setText(edit ? "完成" : "编辑");
        llEdit.setVisibility(edit ? View.VISIBLE : View.GONE);
        if (adapter != null) {
            adapter.setCheckboxVisible(edit);
            // Entering or leaving edit mode clears every tick in both the adapter and checkedList,
            // so ticks never carry over from one edit session to the next.
            adapter.setAllChecked(false);
            adapter.notifyDataSetChanged();
        }
        for (int i = 0; i < checkedList.size(); i++) {
            checkedList.set(i, false);
        }
        checkAll.setChecked(false);
    }

    /**
     * Removes the ticked words; the server takes their collection ids joined by commas.
     */
    private void deleteChecked() {
        StringBuilder ids = new StringBuilder();
        // Bounded by both lists. For example, ticks on rows 0 and 2 with ids 11 and 15 give
        // "11,15".
        for (int i = 0; i < words.size() && i < checkedList.size(); i++) {
            if (checkedList.get(i)) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(words.get(i).getId());
            }
        }
        // When nothing is ticked the learner gets a prompt and no request is sent.
        if (ids.length() == 0) {
            ToastUtil.show("请选择要删除的单词");
            return;
        }
        extras.clear();
        extras.put("ids", ids.toString());
        HttpClient.post("https://app.learning.example/app/student/dict/deleteDictionary", extras, new StringCallBack() {
            @Override
            public void onResponse(String json) {
                JSONObject object = JSON.parseObject(json);
                // Only a true "success" counts; otherwise nothing visible happens and the ticks
                // stay.
                if (object != null && object.getBooleanValue("success")) {
                    ToastUtil.show("删除成功");
                    // Edit mode is left before the reload, so the reloaded list shows no
                    // checkboxes.
                    setEditMode(false);
                    loadCollection();
                }
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtil.show("失败");
            }
        });
    }

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_edit:
                setEditMode(!editMode);
                break;
            case R.id.check_all:
                if (adapter != null) {
                    // The checkbox has already toggled when the click arrives, so isChecked gives
                    // the new state.
                    adapter.setAllChecked(checkAll.isChecked());
                    adapter.notifyDataSetChanged();
                }
                // checkedList must be set as well, because deleteChecked reads only checkedList.
                for (int i = 0; i < checkedList.size(); i++) {
                    checkedList.set(i, checkAll.isChecked());
                }
                break;
            case R.id.btn_delete:
                deleteChecked();
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
