/*
 * Shows collected words with an optional checkbox per row, a play button for the word's sound and
 * a details area that opens the browsing screen. Check state comes from a global all-checked flag
 * plus per-row overrides keyed by layout position. Each user change to a box is recorded and
 * reported to the CheckChangeListener, which must be set before any box can be toggled.
 */
package com.pridalia.app.adapter;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;
import com.pridalia.app.entity.CollectionWordBean;
import com.pridalia.app.ui.activity.WordBrowsingActivity;
import com.pridalia.app.ui.activity.WordCollectionActivity;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.Mp3Player;

import java.io.Serializable;
import java.util.List;

public class WordCollectopmAdapter extends BaseQuickAdapter<CollectionWordBean.WordListBean, BaseViewHolder> {

    private boolean checkboxVisible = false;
    private boolean allChecked = false;
    /** Boxes ticked or cleared one by one since the last setAllChecked, by position. */
    private final SparseBooleanArray checkedRows = new SparseBooleanArray();
    private CheckChangeListener checkListener;
    /**
     * One player is shared by all rows, so starting a word's sound goes through the same instance
     * for every row.
     */
    private final Mp3Player player;
    private List<CollectionWordBean.WordListBean> words;
    private WordCollectionActivity activity;

    public WordCollectopmAdapter(@Nullable List<CollectionWordBean.WordListBean> data,WordCollectionActivity activity) {
        super(R.layout.item_word_collecion_layout2, data);
        this.words=data;
        this.activity=activity;
        player=new Mp3Player(activity);
    }

    /**
     * Clears the per-row overrides, so every row falls back to the new flag. The adapter is not
     * notified here, so visible rows change only after the caller refreshes them.
     */
    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
        checkedRows.clear();
    }

    public void setCheckboxVisible(boolean visible) {
        checkboxVisible = visible;
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CollectionWordBean.WordListBean item) {
        helper.setText(R.id.text_word, item.getSpelling());
        CheckBox checkBox = helper.getView(R.id.check_select);
        RelativeLayout reCheck = helper.getView(R.id.re_check);
        ImageView imgPlay = helper.getView(R.id.img_play);
        RelativeLayout reDetails=helper.getView(R.id.re_details);
        // Passes the full word list and this row's current adapter position to
        // WordBrowsingActivity; the list is cast to Serializable, so the list passed to the
        // constructor must be serializable.
        reDetails.setOnClickListener(view -> {
            Bundle bundle=new Bundle();
            bundle.putSerializable("list", (Serializable) words);
            bundle.putInt("position",helper.getAdapterPosition());
            IntentUtil.startActivity(activity,WordBrowsingActivity.class,bundle);
        });
        // Tapping the surrounding area flips the checkbox, which fires the checked-change listener
        // below just as a direct tap does.
        reCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
            }
        });
        if (checkboxVisible) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // The row's own tick, else the global flag; the old row's listener is dropped first, so
        // restoring the box during bind does not fire it.
        checkBox.setOnCheckedChangeListener(null);
        // A row with its own stored tick uses that; otherwise the global flag applies. For
        // example, after setAllChecked(true) and the user clearing row 2, row 2 reads false while
        // the others read true.
        if (checkedRows.get(helper.getLayoutPosition(), allChecked)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        imgPlay.setOnClickListener(view -> {
                player.playUrl(Mp3Player.MODE_SINGLE,item.getSoundFile());
        });
        // Records the new state under the row's layout position and reports it. checkListener is
        // called without a null check.
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            checkedRows.put(helper.getLayoutPosition(), b);
            checkListener.onCheckChanged(b,helper.getLayoutPosition());
        });
    }

    public void setCheckChangeListener(CheckChangeListener listener) {
        this.checkListener = listener;
    }

    public interface CheckChangeListener {
        void onCheckChanged(boolean checked, int position);
    }


}
