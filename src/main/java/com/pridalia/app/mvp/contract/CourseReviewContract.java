package com.pridalia.app.mvp.contract;

import com.pridalia.app.base.MvpView;
import com.pridalia.app.mvp.model.ReviewCounts;

/**
 * Course review screen: the number of items due for review in each of the six study modes.
 */
public interface CourseReviewContract {

    interface CourseReviewView extends MvpView {
        /**
         * May receive null when the reply parsed to nothing, such as an empty body.
         */
        void showCounts(ReviewCounts reviewCounts);
    }
}
