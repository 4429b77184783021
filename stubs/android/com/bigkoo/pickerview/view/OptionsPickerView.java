/* Stand-in for Android-PickerView (not served by any registry here): only what the app calls, written from its callers. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog listing the options. Tapping an option chooses it; if the layout has a confirm
 * button the pick is reported when it is pressed, else at once. The custom layout (if any) is
 * searched for these ids of the app's package: "options1" (a ListView that shows the options;
 * added at the end of the layout if missing), "btnSubmit" and "btnCancel" (optional).
 */
public class OptionsPickerView<T> {

    private final PickerOptions mOptions;
    private final List<T> mItems = new ArrayList<>();
    private int mSelected = 0;
    private Dialog mDialog;
    private ListView mListView;
    private View mSubmitButton;
    private final OptionAdapter mAdapter = new OptionAdapter();

    public OptionsPickerView(PickerOptions options) {
        mOptions = options;
    }

    /** The options to show; the first is chosen until the user picks another. */
    public void setPicker(List<T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mSelected = 0;
        mAdapter.notifyDataSetChanged();
    }

    public void show() {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        if (mListView != null && !mItems.isEmpty()) {
            mListView.setSelection(mSelected);
        }
        mDialog.show();
    }

    private void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private View findByName(View root, String name) {
        Context context = mOptions.context;
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    private Dialog createDialog() {
        Context context = mOptions.context;
        View root = null;
        if (mOptions.layoutRes != 0) {
            root = LayoutInflater.from(context).inflate(mOptions.layoutRes, null, false);
            View list = findByName(root, "options1");
            if (list instanceof ListView) {
                mListView = (ListView) list;
            }
            mSubmitButton = findByName(root, "btnSubmit");
            View cancel = findByName(root, "btnCancel");
            if (cancel != null) {
                cancel.setOnClickListener(v -> dismiss());
            }
            if (mSubmitButton != null) {
                mSubmitButton.setOnClickListener(this::submit);
            }
            if (mOptions.customListener != null) {
                mOptions.customListener.customLayout(root);
            }
        }
        if (mListView == null) {
            // This stub shows the options as a plain ListView, while Android-PickerView shows them
            // on scrolling wheel views.
            mListView = new ListView(context);
            if (root instanceof ViewGroup) {
                ((ViewGroup) root).addView(mListView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                LinearLayout container = new LinearLayout(context);
                container.setOrientation(LinearLayout.VERTICAL);
                container.addView(mListView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                root = container;
            }
        }
        mListView.setBackgroundColor(mOptions.bgColorWheel);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            mSelected = position;
            mAdapter.notifyDataSetChanged();
            if (mSubmitButton == null) {
                submit(view);
            }
        });

        // This stub always shows the picker in a Dialog, while Android-PickerView by default adds
        // it to the activity's decor view unless it is set up as a dialog.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private void submit(View clicked) {
        if (!mItems.isEmpty() && mOptions.optionsSelectListener != null) {
            // The second and third levels are always reported as 0, since this stub has only one
            // list. In Android-PickerView they come from the second and third wheels.
            mOptions.optionsSelectListener.onOptionsSelect(mSelected, 0, 0, clicked);
        }
        dismiss();
    }

    private class OptionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeContent);
            text.setTextColor(position == mSelected ? mOptions.textColorCenter : mOptions.textColorOut);
            text.setText(String.valueOf(mItems.get(position)));
            return text;
        }
    }
}
