/*
 * Lists words for a listen-and-speak exercise, showing index, word or example text, meaning and a
 * coloured score for each. Only the row at selectedPosition shows the listen, record and play
 * buttons. optionState decides which of those buttons is highlighted. displayMode switches every
 * row between word view and example-sentence view. Taps on any option button are forwarded to a
 * single listener with the row's position.
 */
package com.pridalia.app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.util.HtmlUtils;

public class ListenSayListAdapter extends BaseRecyclerAdapter<WordBean> {

    /**
     * Does not refresh the list by itself. The caller must notify the adapter for the new
     * selection to show.
     */
    private int selectedPosition;
    /**
     * 1, 2 or 3 highlights listen, record or play. Other values leave the button backgrounds as
     * they were.
     */
    private int optionState;
    private OptionClickListener optionClickListener;
    /**
     * 0 shows spelling, syllable and meaning. Any other value shows the English and Chinese
     * example sentences.
     */
    private int displayMode;

    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }

    public void setOptionState(int optionState){
        this.optionState = optionState;
        notifyDataSetChanged();
    }

    /**
     * Like setSelectedPosition, this only stores the value, so the caller must trigger a rebind.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setOptionClickListener(OptionClickListener optionClickListener){
        this.optionClickListener = optionClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_listen_say, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder baseHolder, int position, WordBean wordBean) {
        if(baseHolder instanceof ViewHolder) {
            ViewHolder vh = ((ViewHolder) baseHolder);

            // The displayed index is one-based, so position 0 shows "1.".
            vh.wordIndexTextView.setText((position + 1) + ".");

            String scoreText;
            // Score bands: above 80 uses the primary colour, 61 to 80 the text colour, 51 to 60
            // yellow, and 0 to 50 the warning colour. A negative score shows nothing.
            if (wordBean.getEvaluatorScore() > 80) {
                if (wordBean.getEvaluatorScore() >= 95) {
                    // Scores of 95 and above are written back into the bean as 100. For example,
                    // 96 is stored and shown as 100, and later binds see 100.
                    wordBean.setEvaluatorScore(100);
                }
                // The colour int is written in decimal into the font tag. The whole string is
                // turned into styled text by HtmlUtils.fromHtml.
                scoreText = "<font color='" + ContextCompat.getColor(context, R.color.colorPrimary) + "'>" + wordBean.getEvaluatorScore() + "</font>分";
            } else if (wordBean.getEvaluatorScore() > 60) {
                scoreText = "<font color='" + ContextCompat.getColor(context, R.color.text_color) + "'>" + wordBean.getEvaluatorScore() + "</font>分";
            } else if (wordBean.getEvaluatorScore() > 50) {
                scoreText = "<font color='" + ContextCompat.getColor(context, R.color.text_color_yellow) + "'>" + wordBean.getEvaluatorScore() + "</font>分";
            } else if (wordBean.getEvaluatorScore() >= 0) {
                scoreText = "<font color='" + ContextCompat.getColor(context, R.color.text_color_warn) + "'>" + wordBean.getEvaluatorScore() + "</font>分";
            } else {
                scoreText = "";
            }
            vh.score.setText(HtmlUtils.fromHtml(scoreText));

            if (selectedPosition == position) {
                vh.optionsLayout.setVisibility(View.VISIBLE);
                // Play is offered only when the word has a recorded audio path.
                if (!TextUtils.isEmpty(wordBean.getAudioPath())) {//朗读按钮可点
                    vh.play.setVisibility(View.VISIBLE);
                } else {
                    vh.play.setVisibility(View.GONE);
                }
                // Backgrounds are set only for the selected row. Unselected rows hide the whole
                // options layout instead.
                switch (optionState) {
                    case 1:
                        vh.listen.setBackgroundResource(R.mipmap.hear_clicked);
                        vh.speak.setBackgroundResource(R.mipmap.record_normal);
                        vh.play.setBackgroundResource(R.mipmap.read_normal);
                        break;
                    case 2:
                        vh.listen.setBackgroundResource(R.mipmap.hear_normal);
                        vh.speak.setBackgroundResource(R.mipmap.record_clicked);
                        vh.play.setBackgroundResource(R.mipmap.read_normal);
                        break;
                    case 3:
                        vh.listen.setBackgroundResource(R.mipmap.hear_normal);
                        vh.speak.setBackgroundResource(R.mipmap.record_normal);
                        vh.play.setBackgroundResource(R.mipmap.read_clicked);
                        break;
                    default:
                        break;
                }
            } else {
                vh.optionsLayout.setVisibility(View.GONE);
            }

            if (displayMode != 0) {
                // The syllable view is hidden here and made visible again in mode 0.
                vh.wordBookSyllable.setVisibility(View.INVISIBLE);
                vh.wordBookSpelling.setText(wordBean.getExample_en_US());
                vh.wordBookMeaning.setText(wordBean.getExample_zh_CN());
            } else {
                vh.wordBookSyllable.setVisibility(View.VISIBLE);
                vh.wordBookSpelling.setText(wordBean.getSpelling());
                vh.wordBookSyllable.setText("[" + wordBean.getSyllable() + "]");
                vh.wordBookMeaning.setText(wordBean.getMeaning());
            }

            // Listeners are reattached on every bind so each button reports the position it is
            // bound to now.
            bindOptionClick(vh.listen, position);
            bindOptionClick(vh.speak, position);
            bindOptionClick(vh.play, position);
        }
    }

    public void bindOptionClick(View view, int position) {
        // Requires setOptionClickListener to have been called before a button is tapped. The
        // position is captured at bind time.
        view.setOnClickListener(v -> optionClickListener.onOptionClick(v, position));
    }

    public interface OptionClickListener {
        void onOptionClick(View v, int wordIndex);
    }

    public class ViewHolder extends HeaderFooterViewHolder {

        @BindView(R.id.wordIndexTextView)
        TextView wordIndexTextView;
        @BindView(R.id.wordBookSpelling)
        TextView wordBookSpelling;
        @BindView(R.id.wordBookSyllable)
        TextView wordBookSyllable;
        @BindView(R.id.score)
        AppCompatTextView score;
        @BindView(R.id.wordBookMeaning)
        TextView wordBookMeaning;
        @BindView(R.id.listen)
        ImageView listen;
        @BindView(R.id.speak)
        ImageView speak;
        @BindView(R.id.play)
        ImageView play;
        @BindView(R.id.optionsLayout)
        LinearLayout optionsLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
