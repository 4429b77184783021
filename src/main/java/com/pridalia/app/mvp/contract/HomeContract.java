package com.pridalia.app.mvp.contract;

import com.pridalia.app.base.MvpView;
import com.pridalia.app.entity.ModuleEntity;
import com.pridalia.app.mvp.model.ReviewCounts;
import com.pridalia.app.mvp.model.SmartHomeItem;

/**
 * The student home page and its presenter. The presenter calls the first method of each pair; a
 * screen overrides whichever name it uses, and each default hands on to the other name.
 */
public interface HomeContract {

    interface HomeView extends MvpView {
        /**
         * The current program, unit and progress of the module being studied.
         */
        default void onHomeDataLoaded(SmartHomeItem item) {
            // The second name of each pair has an empty default. The hand-on therefore goes one
            // way only and cannot loop. A screen that overrides neither name gets nothing.
            onPlanUpdated(item);
        }

        default void onPlanUpdated(SmartHomeItem item) {
        }

        /**
         * Lock state, status, score and learned count of the unit's modules.
         */
        default void showModule(ModuleEntity module) {
            // The presenter calls this only with a non-null module.
            onModuleLoaded(module);
        }

        default void onModuleLoaded(ModuleEntity module) {
        }

        /**
         * How many items of each module wait for review.
         */
        default void showCounts(ReviewCounts reviewCounts) {
            onAdapterUpdated(reviewCounts);
        }

        default void onAdapterUpdated(ReviewCounts reviewCounts) {
        }
    }
}
