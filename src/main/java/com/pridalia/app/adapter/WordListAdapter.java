/*
 * Feeds a ListView from a list of WordBean and reuses inflated rows through a WordViewHolder kept
 * as each row's tag. The display mode is not held by the adapter. It lives in the application-wide
 * bookType field, so setBookType affects every reader of that field and shows only when rows are
 * next bound. setData swaps the list and triggers that rebind.
 */
package com.pridalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.entity.WordBean;

import java.util.List;

/**
 * Backs a ListView of words. Each row shows either the word itself or its example sentence, chosen
 * per bind from app.bookType.
 */
public class WordListAdapter extends BaseAdapter {
    /**
     * Held by reference and read directly by getCount, getItem and getView, so it must be set
     * before the ListView asks for rows.
     */
    private List<WordBean> wordList;
    private LayoutInflater inflater;
    private MyApplication app;

    /**
     * 引入数据源
     */
    public WordListAdapter(Context context, List<WordBean> wordList) {
        this.wordList = wordList;
        // The cast requires the context's application to be a MyApplication.
        app = (MyApplication) context.getApplicationContext();
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<WordBean> wordList) {
        this.wordList = wordList;
        notifyDataSetChanged();
    }

    /**
     * 0 shows the words, another value their example sentences (kept as app.bookType).
     */
    public void setBookType(int bookType) {
        // Only writes the shared field and does not notify, so visible rows keep their old mode
        // until they are bound again, for example through setData.
        app.bookType = bookType;
    }

    @Override
    public int getCount() {
        return wordList.size();
    }

    @Override
    public Object getItem(int position) {
        return wordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow the list order rather than the words.
        return position;
    }
    /**
     * Caches the four TextViews of one inflated row so that a reused convertView skips
     * findViewById.
     */
    public class WordViewHolder {
        private TextView spelling;
        private TextView syllable;
        public TextView meaning;
        private TextView indexView;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WordViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the layout params of the layout file's root are not
            // applied.
            convertView = inflater.inflate(R.layout.list_item_wordbook, null);
            holder  = new WordViewHolder();
            holder.spelling = (TextView) convertView.findViewById(R.id.wordBookSpelling);
            holder.syllable = (TextView) convertView.findViewById(R.id.wordBookSyllable);
            holder.meaning = (TextView) convertView.findViewById(R.id.wordBookMeaning);
            holder.indexView = (TextView)convertView.findViewById(R.id.wordIndexTextView);
            convertView.setTag(holder);
        } else {
            holder = (WordViewHolder) convertView.getTag();
        }
        // Numbering is one-based: position 0 shows "1.".
        holder.indexView.setText((position + 1) + ".");
        // Positions 0, 2 and 4 get the dark selector, and 1 and 3 get the light one. It is set on
        // every bind because a reused row may carry the other shade.
        if (position % 2 == 0){
            convertView.setBackgroundResource(R.drawable.list_selector_dark);
        }else {
            convertView.setBackgroundResource(R.drawable.list_selector_light);
        }

        if (app.bookType != 0) {
            // INVISIBLE rather than GONE keeps the syllable's space in the row.
            holder.syllable.setVisibility(View.INVISIBLE);
            holder.spelling.setText(wordList.get(position).getExample_en_US());
            holder.meaning.setText((wordList.get(position).getExample_zh_CN()));

        } else {
            // Both branches set every field because a recycled row may last have been bound in the
            // other mode.
            holder.syllable.setVisibility(View.VISIBLE);
            holder.spelling.setText(wordList.get(position).getSpelling());
            String syllable = "[" + wordList.get(position).getSyllable() + "]";
            holder.syllable.setText(syllable);
            holder.meaning.setText((wordList.get(position).getMeaning()));
        }
        return convertView;
    }
}
