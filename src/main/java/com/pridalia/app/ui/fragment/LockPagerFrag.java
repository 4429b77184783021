/*
 * Shows one word card in a pager: the word, its syllables, its meaning, and an example sentence
 * with its translation, all read from a Parcelable in the fragment's arguments. An Mp3Player
 * created in onCreate plays the word or sentence audio when a play button is clicked. When the
 * static autoPlayEnabled flag is set, it also plays the word audio as soon as the page becomes
 * visible. Views are bound with ButterKnife in onCreateView and unbound in onDestroyView, while
 * the player lives until onDestroy.
 */
package com.pridalia.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pridalia.app.R;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.util.Mp3Player;

public class LockPagerFrag extends Fragment {
    /**
     * Static, so one setting covers every card; it is read only when a card's visibility hint
     * turns true.
     */
    public static boolean autoPlayEnabled;
    Unbinder unbinder;
    @BindView(R.id.word)
    AppCompatTextView word;
    @BindView(R.id.syllable)
    AppCompatTextView syllable;
    @BindView(R.id.meaning)
    AppCompatTextView meaning;
    @BindView(R.id.sentence)
    AppCompatTextView sentence;
    @BindView(R.id.sentenceMeaning)
    AppCompatTextView sentenceMeaning;
    private WordBean wordBean;
    private Mp3Player player;

    public static Fragment newInstance(WordBean wordBean) {
        Fragment f = new LockPagerFrag();
        Bundle b = new Bundle();
        // The key "word" must match the key read back in onCreateView.
        b.putParcelable("word", wordBean);
        f.setArguments(b);
        return f;
    }

    // Mp3Player.MODE_SINGLE plays the word's sound file, Mp3Player.MODE_LIST the example sentence's
    @OnClick({R.id.playSentence, R.id.playWord})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playWord:
                player.playUrl(Mp3Player.MODE_SINGLE, wordBean.getSoundFile());
                break;
            // Only playWord and playSentence are routed here, so the default branch is the
            // sentence button.
            default:
                player.playUrl(Mp3Player.MODE_LIST,
                        wordBean.getExampleFile());
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = new Mp3Player(getActivity());
        initData();
    }

    private void initData() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_lock_screen, container,
                false);
        // Binding must run before the text views are filled below, since the @BindView fields are
        // null until then.
        unbinder = ButterKnife.bind(this, v);//绑定ButterKnife
        Bundle bun = getArguments();
        if (bun != null) {
            // wordBean is set only here, so it stays null until the first view is created.
            wordBean = bun.getParcelable("word");
            if (wordBean != null) {
                word.setText(wordBean.getSpelling());
                // Wraps the syllables in brackets, so "ap-ple" is shown as "[ap-ple]".
                syllable.setText(String.format("[%s]", wordBean.getSyllable()));
                meaning.setText(wordBean.getMeaning());
                sentence.setText(wordBean.getExample_en_US());
                sentenceMeaning.setText(wordBean.getExample_zh_CN());
            }
        }
        return v;
    }


    @Override
    public void onDestroy() {
        // Playback is stopped here rather than in onDestroyView, because the player is created in
        // onCreate and outlives the view.
        player.stop();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may give the visibility hint before onCreateView has run. In that case
        // wordBean is still null and nothing plays, and this check also keeps the player from
        // being used before onCreate has created it.
        if (isVisibleToUser && autoPlayEnabled) {
            if (wordBean != null) {
                player.playUrl(Mp3Player.MODE_SINGLE, wordBean.getSoundFile());
            }
        }
    }
}
