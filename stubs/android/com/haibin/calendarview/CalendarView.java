/* Stand-in for CalendarView by haibin (not served by any registry here): only what the app calls, written from its callers. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * A month calendar: a week bar and a 6 x 7 grid of days (Sunday first), with today, the selected
 * day and the days of the scheme map marked. Tapping a day selects it (a day of the previous or
 * next month also moves there); flinging or scrollToPre/scrollToNext change the month, which
 * selects today in the current month and the 1st in any other.
 */
public class CalendarView extends FrameLayout {

    /**
     * The supported years are fixed here, whereas the library reads its minimum and maximum year
     * from the view's XML attributes and can change them through setRange.
     */
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final String[] WEEK_LABELS = {"日", "一", "二", "三", "四", "五", "六"};

    private int mShownYear;
    private int mShownMonth;
    private Calendar mSelected;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private OnCalendarSelectListener mCalendarSelectListener;
    private OnYearChangeListener mYearChangeListener;
    private OnMonthChangeListener mMonthChangeListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureDetector mGestureDetector;

    public CalendarView(Context context) {
        super(context);
        init(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false);
        mShownYear = getCurYear();
        mShownMonth = getCurMonth();
        mSelected = newCalendar(getCurYear(), getCurMonth(), getCurDay());
        mPaint.setTextAlign(Paint.Align.CENTER);
        // A fling here redraws the new month at once, whereas the library pages between month
        // views in a ViewPager with a swipe animation.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onDayTapped(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                if (velocityX < 0) {
                    scrollToNext();
                } else {
                    scrollToPre();
                }
                return true;
            }
        });
    }

    private static Calendar newCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    /** Marks the days of the map (keyed by Calendar.toString()) with their scheme colour. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes == null ? new HashMap<String, Calendar>() : schemes;
        invalidate();
    }

    /** Sets the listener and tells it the day selected now. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
        if (listener != null) {
            listener.onCalendarSelect(mSelected, false);
        }
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void scrollToNext() {
        if (showMonth(mShownYear, mShownMonth + 1, 0) && mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(mSelected, false);
        }
    }

    public void scrollToPre() {
        if (showMonth(mShownYear, mShownMonth - 1, 0) && mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(mSelected, false);
        }
    }

    /**
     * Shows the month (month may be 0 or 13 to step over a year) and selects day, or today / the
     * 1st when day is 0. Months outside the supported years are not shown.
     *
     * @return whether the month was shown
     */
    private boolean showMonth(int year, int month, int day) {
        if (month < 1) {
            year--;
            month = 12;
        } else if (month > 12) {
            year++;
            month = 1;
        }
        if (year < MIN_YEAR || year > MAX_YEAR) {
            return false;
        }
        boolean yearChanged = year != mShownYear;
        boolean monthChanged = yearChanged || month != mShownMonth;
        mShownYear = year;
        mShownMonth = month;
        if (day == 0) {
            day = year == getCurYear() && month == getCurMonth() ? getCurDay() : 1;
        }
        mSelected = newCalendar(year, month, day);
        invalidate();
        if (monthChanged && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
        if (yearChanged && mYearChangeListener != null) {
            mYearChangeListener.onYearChange(year);
        }
        return true;
    }

    private java.util.Calendar firstCellDate() {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(mShownYear, mShownMonth - 1, 1);
        date.add(java.util.Calendar.DAY_OF_MONTH, -(date.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        return date;
    }

    private float weekBarHeight() {
        return getHeight() / 7f;
    }

    private void onDayTapped(float x, float y) {
        if (y < weekBarHeight()) {
            return;
        }
        int column = (int) Math.min(6, x / (getWidth() / 7f));
        int row = (int) Math.min(5, (y - weekBarHeight()) / ((getHeight() - weekBarHeight()) / 6f));
        java.util.Calendar date = firstCellDate();
        date.add(java.util.Calendar.DAY_OF_MONTH, row * 7 + column);
        int year = date.get(java.util.Calendar.YEAR);
        int month = date.get(java.util.Calendar.MONTH) + 1;
        int day = date.get(java.util.Calendar.DAY_OF_MONTH);
        if (year < MIN_YEAR || year > MAX_YEAR) {
            if (mCalendarSelectListener != null) {
                mCalendarSelectListener.onCalendarOutOfRange(newCalendar(year, month, day));
            }
            return;
        }
        showMonth(year, month, day);
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(mSelected, true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int preferredHeight = (int) (getResources().getDisplayMetrics().density * 46 * 7);
        setMeasuredDimension(width, resolveSize(preferredHeight, heightMeasureSpec));
    }

    /**
     * The week bar and day cells are drawn here with fixed colours and labels, whereas the library
     * draws them through the MonthView and WeekBar classes named in its XML attributes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float barHeight = weekBarHeight();
        float cellHeight = (getHeight() - barHeight) / 6f;
        float textSize = Math.min(cellWidth, cellHeight) * 0.38f;
        mPaint.setTextSize(textSize);
        mPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_LABELS[i], cellWidth * (i + 0.5f), barHeight / 2f + textSize / 3f, mPaint);
        }
        java.util.Calendar date = firstCellDate();
        for (int cell = 0; cell < 42; cell++) {
            Calendar day = newCalendar(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1,
                    date.get(java.util.Calendar.DAY_OF_MONTH));
            float cx = cellWidth * (cell % 7 + 0.5f);
            float cy = barHeight + cellHeight * (cell / 7 + 0.5f);
            float radius = Math.min(cellWidth, cellHeight) * 0.4f;
            boolean inMonth = day.getMonth() == mShownMonth;
            boolean selected = day.toString().equals(mSelected.toString());
            boolean today = day.getYear() == getCurYear() && day.getMonth() == getCurMonth() && day.getDay() == getCurDay();
            Calendar scheme = mSchemes.get(day.toString());
            mPaint.setStyle(Paint.Style.FILL);
            if (scheme != null && inMonth) {
                mPaint.setColor(scheme.getSchemeColor());
                canvas.drawCircle(cx, cy, radius, mPaint);
            }
            if (selected) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(radius / 8f);
                mPaint.setColor(Color.rgb(4, 108, 234));
                canvas.drawCircle(cx, cy, radius, mPaint);
                mPaint.setStyle(Paint.Style.FILL);
            }
            if (!inMonth) {
                mPaint.setColor(Color.LTGRAY);
            } else if (scheme != null) {
                mPaint.setColor(Color.WHITE);
            } else if (today) {
                mPaint.setColor(Color.RED);
            } else {
                mPaint.setColor(Color.DKGRAY);
            }
            canvas.drawText(String.valueOf(day.getDay()), cx, cy + textSize / 3f, mPaint);
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    public interface OnCalendarSelectListener {

        /** A tapped day lies outside the supported years. */
        void onCalendarOutOfRange(Calendar calendar);

        /** A day was selected, by a tap (isClick) or by a change of month. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
