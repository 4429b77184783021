/*
 * Shows a five-page swipe guide on the first launch and otherwise forwards straight to
 * SplashActivity. initView reads the stored flag under "isFirstntry". When the flag is set, it
 * starts SplashActivity and finishes at once. When it is not, it stores true and builds the pager
 * through initWindow. initWindow fills imageViews from guideImages, gives them to a ViewPager
 * adapter, paints five indicator views, and wires the button and the page listener, which share
 * the bound view fields. The button is shown only on the last page and also starts SplashActivity
 * and finishes.
 */
package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivityWithTitle {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.btn_insert)
    Button btnInsert;
    /**
     * Holds the page views built once in initWindow; the pager adapter adds and removes these same
     * instances instead of creating new ones.
     */
    private List<ImageView> imageViews=new ArrayList<>();

    /**
     * Image resources for the pages in order, so index i becomes page i; the five entries match
     * the five indicator views and the loop bound in initWindow.
     */
    private int[] guideImages=new int[]{R.mipmap.guidepage_landingpage,
            R.mipmap.guidepage_index,R.mipmap.guidepage_newaccount,
            R.mipmap.guidepage_questionbank,R.mipmap.guidepage_plan};
    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // the guide is only shown on the first launch
        if (SpUtil.getInstance().getBoolean("isFirstntry")){
            IntentUtil.startActivity(this, SplashActivity.class);
            finish();
        }else {
            // The flag is written before the guide is built, so leaving the guide from any page
            // still counts as having seen it.
            SpUtil.getInstance().putBoolean("isFirstntry",true);
            initWindow();
        }
    }

    @Override
    protected void initData() {

    }

    private void initWindow(){
        titleBar.setStyle(R.color.white, Color.parseColor("#ffffff"), 0);
        // Creates exactly five ImageViews, one per guideImages entry. Adding a page needs a new
        // resource, a new indicator view and a new case in onPageSelected, as well as a higher
        // bound here.
        for (int i=0;i<5;i++){
            ImageView imageView=new ImageView(this);
            imageView.setImageResource(guideImages[i]);
            imageViews.add(imageView);
        }

        vp.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the cached view for the page leaving the window; the instance stays in
                // imageViews so instantiateItem can add it back later.
                container.removeView(imageViews.get(position));
            }

            @Override
            public int getCount() {
                return imageViews.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(imageViews.get(position));
                // Returns the view itself as the page key, which is why isViewFromObject can
                // compare by identity.
                return imageViews.get(position);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view==object;
            }
        });
        // Starts with the first dot green and the rest gray to match page 0 before any page change
        // reaches onPageSelected.
        view1.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_green));
        view2.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
        view3.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
        view4.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
        view5.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
        // Uses the inherited activity field as the context, then finishes so that going back does
        // not return to the guide.
        btnInsert.setOnClickListener(v -> {
            IntentUtil.startActivity(activity, SplashActivity.class);
            finish();
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Each case paints the dot for the selected position green and the other four
                // gray. For example, swiping to position 2 turns view3 green and hides btnInsert.
                // A position outside 0 to 4 matches no case and leaves the dots as they were.
                switch (position){
                    case 0:
                        view1.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_green));
                        view2.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
                        view3.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
                        view4.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
                        view5.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
                       btnInsert.setVisibility(View.GONE);
                        break;
                    case 1:
                        view1.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
                        view2.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_green));
                        view3.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
                        view4.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
                        view5.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
                        btnInsert.setVisibility(View.GONE);
                        break;
                    case 2:
                        view1.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
                        view2.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
                        view3.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_green));
                        view4.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
                        view5.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
                        btnInsert.setVisibility(View.GONE);
                        break;
                    case 3:
                        view1.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
                        view2.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
                        view3.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
                        view4.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_green));
                        view5.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
                        btnInsert.setVisibility(View.GONE);
                        break;
                    case 4:
                        view1.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
                        view2.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
                        view3.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
                        view4.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_gray));
                        view5.setBackground(getResources().getDrawable(R.drawable.shape_guide_circle_green));
                        // Only the last page, position 4, shows the entry button; swiping back to
                        // any earlier page hides it again.
                        btnInsert.setVisibility(View.VISIBLE);
                        break;
                }

            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
    }
    @Override
    protected void onClick(View v) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter backs this screen, and the view callbacks below are left empty.
        return null;
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void showMessage(boolean result, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
