package com.pridalia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.entity.ProgramDataBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the student move to another unit of the program. The chosen unit, with its place in the
 * list as its position, is posted on the EventBus; the home page then loads it. When the plan
 * names the units to study, only those can be chosen.
 */
public class SwitchUnitDialog extends Dialog {
    private List<String> unitNames;
    private List<ProgramDataBean.UnitStatusListBean> units = new ArrayList<>();

    public SwitchUnitDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_list);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(R.string.switch_unit);
        findViewById(R.id.tv_dialog_close).setOnClickListener(v -> dismiss());
    }

    public void setUnitNames(List<String> unitNames) {
        this.unitNames = unitNames;
    }

    public void setUnits(List<ProgramDataBean.UnitStatusListBean> units) {
        // Null becomes an empty list, so show lists nothing instead of failing.
        this.units = units == null ? new ArrayList<>() : units;
    }

    @Override
    public void show() {
        // The adapter is rebuilt on each show, so units or names set between shows appear the next
        // time.
        ListView listView = findViewById(R.id.lv_dialog_list);
        listView.setAdapter(new UnitListDialog.UnitAdapter(units, unitNames));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ProgramDataBean.UnitStatusListBean unit = units.get(position);
            // The position is written onto the bean in the caller's own list, so that list sees it
            // too.
            unit.setPosition(position);
            EventBus.getDefault().post(unit);
            dismiss();
        });
        super.show();
    }
}
