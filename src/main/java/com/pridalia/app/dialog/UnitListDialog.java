/*
 * Stores the unit list, using an empty list for null, and shows it through UnitAdapter with no
 * name filter, so every row can be chosen. SwitchUnitDialog reuses UnitAdapter with a filter. A
 * tap sets shared application state, opens WordBeanActivity with the program title, the unit's
 * name and the whole unit list as extras, and closes the dialog.
 */
package com.pridalia.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.entity.ProgramDataBean;
import com.pridalia.app.ui.activity.WordBeanActivity;
import com.pridalia.app.util.IntentUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The units of the current program; choosing one opens the words of that unit.
 */
public class UnitListDialog extends Dialog {
    private final MyApplication app;
    private final Activity activity;
    private final List<ProgramDataBean.UnitStatusListBean> units;

    public UnitListDialog(Context context, int themeResId, MyApplication app, Activity activity,
                          List<ProgramDataBean.UnitStatusListBean> units) {
        super(context, themeResId);
        this.app = app;
        this.activity = activity;
        // Swapping null for an empty list keeps getCount and get safe in the adapter and the click
        // handler.
        this.units = units == null ? new ArrayList<>() : units;
        setContentView(R.layout.dialog_list);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(R.string.word_unit_list);
        findViewById(R.id.tv_dialog_close).setOnClickListener(v -> dismiss());
        ListView listView = findViewById(R.id.lv_dialog_list);
        // A null list of allowed names means isEnabled is true for every row.
        listView.setAdapter(new UnitAdapter(this.units, null));
        // this.units is used so the click reads the same list the adapter shows.
        listView.setOnItemClickListener((parent, view, position, id) -> openWords(this.units.get(position)));
    }

    private void openWords(ProgramDataBean.UnitStatusListBean unit) {
        // beanType is set on the application object before the word screen starts.
        app.beanType = 0;
        Bundle extras = new Bundle();
        extras.putString("title", app.programCNName);
        extras.putString("unit", unit.getUnitName());
        // Copied into an ArrayList because putSerializable needs a Serializable value, and the
        // List type alone does not promise one.
        extras.putSerializable("unitList", new ArrayList<>(units));
        IntentUtil.startActivity(activity, WordBeanActivity.class, extras);
        // Closed only after the start request, so the dialog does not stay over the word screen.
        dismiss();
    }

    /**
     * One row per unit: its name and how many of its words the memory module has been through.
     * With a list of allowed names, the other units are shown greyed and cannot be chosen.
     */
    static class UnitAdapter extends BaseAdapter {
        /**
         * The same list object the owning dialog passed in; the adapter does not copy it.
         */
        private final List<ProgramDataBean.UnitStatusListBean> units;
        /**
         * Null disables the filter. Otherwise a unit is matched by its exact name, using equals
         * through contains.
         */
        private final List<String> allowedNames;

        UnitAdapter(List<ProgramDataBean.UnitStatusListBean> units, List<String> allowedNames) {
            this.units = units;
            this.allowedNames = allowedNames;
        }

        @Override
        public int getCount() {
            return units.size();
        }

        @Override
        public Object getItem(int position) {
            return units.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // ListView does not deliver item clicks for rows reported as disabled, so this is also
            // what blocks choosing them.
            return allowedNames == null || allowedNames.contains(units.get(position).getUnitName());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_list, parent, false);
            ProgramDataBean.UnitStatusListBean unit = units.get(position);
            TextView name = row.findViewById(R.id.tv_item_name);
            TextView value = row.findViewById(R.id.tv_item_value);
            name.setText(unit.getUnitName());
            // The done count is learned plus dropped memory words: 12 learned, 3 dropped and 40
            // words give "15/40".
            value.setText((unit.getMemoryLearned() + unit.getMemoryDropped()) + "/" + unit.getWordsCount());
            // The colour is set on every bind because rows are recycled, and a grey row could
            // otherwise keep its colour when reused for an allowed unit.
            name.setTextColor(ContextCompat.getColor(parent.getContext(),
                    isEnabled(position) ? R.color.text_color : R.color.text_gray_1));
            return row;
        }
    }
}
