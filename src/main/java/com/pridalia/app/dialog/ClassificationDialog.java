/*
 * Shows a list of strings in a dialog and passes the tapped string and its position to the
 * listener before closing. The recycler and adapter are built only in onCreate, so setData has to
 * wait until the dialog has been created, for example after show(). Before that, adapter is still
 * null.
 */
package com.pridalia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridalia.app.R;
import com.pridalia.app.adapter.ClassificationAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassificationDialog extends Dialog {
    private ItemSelectListener listener;
    private ClassificationAdapter adapter;
    private ArrayList<String> items = new ArrayList<>();

    public ClassificationDialog(@NonNull Context context) {
        super(context);
    }

    private void setupRecycler() {
        RecyclerView recycleView = findViewById(R.id.recycler);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ClassificationAdapter(items);
        recycleView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // listener is called without a null check, so set it before the dialog is shown.
            listener.onItemSelected(items.get(position), position);
            dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_classification_layout);
        setupRecycler();
    }

    public void setData(List<String> data) {
        // Refills the same list that the adapter was built with and that the click handler reads.
        items.clear();
        items.addAll(data);
        adapter.replaceData(items);
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectListener {
        void onItemSelected(String item, int position);
    }
}
