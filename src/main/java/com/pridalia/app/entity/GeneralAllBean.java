package com.pridalia.app.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Header row of the grammar report: a version's title and its learned-count line, expanding into
 * that version's courses.
 */
public class GeneralAllBean extends AbstractExpandableItem<GeneralBean.DataBean.CourseListBean> implements MultiItemEntity {
    String title;
    /**
     * The learned-count line, shown as given.
     */
    String content;

    public GeneralAllBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getLevel() {
        // Level 1 places the version at the top; its course rows sit under it.
        return 1;
    }

    /**
     * Course rows are type 2.
     */
    @Override
    public int getItemType() {
        // Must differ from the course rows' type 2, or headers and courses share a layout.
        return 1;
    }
}
