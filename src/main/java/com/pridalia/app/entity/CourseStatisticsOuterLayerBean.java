package com.pridalia.app.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Header row of the course statistics: one course (program) with its word count and efficiency,
 * expanding into one row per study mode.
 */
public class CourseStatisticsOuterLayerBean extends AbstractExpandableItem<InnerLayerCurriculumStatisticsBean> implements MultiItemEntity {
    private String title;
    private int wordsCount;
    /**
     * Kept as the text it was built with; no number is parsed here.
     */
    private String efficiency;

    public CourseStatisticsOuterLayerBean(String title, int wordsCount, String efficiency) {
        this.title = title;
        this.wordsCount = wordsCount;
        this.efficiency = efficiency;
    }

    public String getTitle() {
        return title;
    }

    public int getWordsCount() {
        return wordsCount;
    }

    public String getEfficiency() {
        return efficiency;
    }

    @Override
    public int getLevel() {
        // Level 1 places the course at the top; its mode rows sit under it.
        return 1;
    }

    /**
     * Mode rows are type 2.
     */
    @Override
    public int getItemType() {
        // Must differ from the mode rows' type 2, or the adapter draws headers and modes with the
        // same layout.
        return 1;
    }
}
