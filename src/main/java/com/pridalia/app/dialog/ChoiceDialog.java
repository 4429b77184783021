/*
 * Lists the course names from a string array resource, where row position plus one is the course
 * flag (row 0 is flag 1). A row is only passed on when it differs from the current course and a
 * listener is set.
 */
package com.pridalia.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridalia.app.R;
import com.pridalia.app.ui.grammar.adapter.PopAdapter;

import java.util.Arrays;

/**
 * Lets the learner switch to another course (1 words, 2 grammar). The course shown now, given at
 * creation, only closes the dialog; another one goes to the listener.
 */
public class ChoiceDialog extends Dialog {
    private OnChoiceListener listener;

    public ChoiceDialog(Activity activity, int themeResId, int current) {
        super(activity, themeResId);
        setContentView(R.layout.dialog_grammar_list);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(R.string.grammar_switch_course);
        findViewById(R.id.tv_dialog_close).setOnClickListener(v -> dismiss());
        RecyclerView recy = findViewById(R.id.recy_dialog);
        recy.setLayoutManager(new LinearLayoutManager(activity));
        PopAdapter adapter = new PopAdapter(Arrays.asList(activity.getResources().getStringArray(R.array.grammar_courses)));
        adapter.setOnItemClickListener((a, view, position) -> {
            // With current 1, tapping row 0 gives 1 == 1, so the dialog only closes. Without a
            // listener, every tap only closes it.
            if (position + 1 == current || listener == null) {
                dismiss();
            } else {
                // The dialog stays open here; closing it is left to the listener.
                listener.onChoice(position + 1);
            }
        });
        recy.setAdapter(adapter);
    }

    public void setListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    public interface OnChoiceListener {
        void onChoice(int flag);
    }
}
