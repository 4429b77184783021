/*
 * Lists one unit's knowledge points grouped by learning status. initView reads the unit from the
 * intent, builds a KnowledgeBean for each status that has points, and hands the groups to
 * KnowAdapter. No server call is made.
 */
package com.pridalia.app.ui.grammar.ac;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.ui.grammar.adapter.KnowAdapter;
import com.pridalia.app.ui.grammar.bean.GrammarBean;
import com.pridalia.app.ui.grammar.bean.KnowledgeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The knowledge points of the unit the grammar page hands over ("unitlist"), grouped by how far
 * the learner has got with each: not begun, failed, weak, mastered.
 */
public class KnowledgeActivity extends BaseActivityWithTitle {

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_common_layout;
    }

    @Override
    protected void initView() {
        // Precondition: the intent must carry a UnitListBean under "unitlist". Without it, unit is
        // null and the next line throws.
        GrammarBean.UnitListBean unit = (GrammarBean.UnitListBean) getIntent().getSerializableExtra("unitlist");
        setTitleText(unit.getName());
        String[] titles = getResources().getStringArray(R.array.grammar_learn_status);
        List<KnowledgeBean> groups = new ArrayList<>();
        // The status value is the index into grammar_learn_status, so groups come out in that
        // array's order, and a point whose status has no title is left out. E.g. statuses 0, 3, 3
        // with four titles give two groups: titles[0] with one name and titles[3] with two.
        for (int status = 0; status < titles.length; status++) {
            List<String> names = new ArrayList<>();
            for (GrammarBean.UnitListBean.KnowledgeListBean knowledge : unit.getKnowledgeList()) {
                if (knowledge.getLearnStatus() == status) {
                    names.add(knowledge.getName());
                }
            }
            // A status with no points gets no group, so the list shows no empty heading.
            if (!names.isEmpty()) {
                groups.add(new KnowledgeBean(titles[status], names));
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new KnowAdapter(groups));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected void onClick(View v) {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
