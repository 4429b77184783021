/*
 * Shows the grammar course's units in a list and hands the tapped unit to whatever subscribes on
 * the default EventBus. The list passed to setUnitList is only read when show runs, so setUnitList
 * must be called before show. Each call to show builds a fresh adapter over the current list and
 * wires its click, so a list set between two shows appears on the next one.
 */
package com.pridalia.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridalia.app.R;
import com.pridalia.app.ui.grammar.adapter.GraUnitAdapter;
import com.pridalia.app.ui.grammar.bean.GrammarBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The units of the grammar course with their progress; the chosen unit is posted on the EventBus,
 * and the grammar page then shows it.
 */
public class UnitPickerDialog extends Dialog {
    private List<GrammarBean.UnitListBean> unitList;

    public UnitPickerDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        setContentView(R.layout.dialog_grammar_list);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(R.string.grammar_choose_unit);
        findViewById(R.id.tv_dialog_close).setOnClickListener(v -> dismiss());
    }

    public void setUnitList(List<GrammarBean.UnitListBean> unitList) {
        this.unitList = unitList;
    }

    @Override
    public void show() {
        RecyclerView recy = findViewById(R.id.recy_dialog);
        recy.setLayoutManager(new LinearLayoutManager(getContext()));
        GraUnitAdapter adapter = new GraUnitAdapter(unitList);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Posts the bean at the tapped position, so subscribers receive a
            // GrammarBean.UnitListBean; the dialog closes right after.
            EventBus.getDefault().post(unitList.get(position));
            dismiss();
        });
        recy.setAdapter(adapter);
        super.show();
    }
}
