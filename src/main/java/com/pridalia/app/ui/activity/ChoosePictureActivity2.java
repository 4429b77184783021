/*
 * Lets the user pick a new avatar from a server-supplied image set and submit it. initView starts
 * two independent requests: one fetches the user's name and current avatar URL, and the other
 * fetches the images and builds two GridView pages for a ViewPager with a two-dot indicator. Every
 * grid adapter shares checkedStates, keyed by image index, which records which image is marked.
 * Tapping an image previews it in the round avatar view and stores its URL in selectedImage. The
 * confirm button posts only the file-name part of that URL.
 */
package com.pridalia.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pridalia.app.R;
import com.pridalia.app.adapter.MyGridViewAdpter;
import com.pridalia.app.adapter.ViewPagerAdapter;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.entity.SkinEntity;
import com.pridalia.app.entity.UserBean;
import com.pridalia.app.util.StatusBarUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.view.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class ChoosePictureActivity2 extends BaseActivity {

    @BindView(R.id.cir_img)
    CircleImageView cirImg;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.recy)
    ViewPager viewPager;
    private List<View> views;
    /**
     * Stays empty until an image is tapped.
     */
    String selectedImage = "";
    /**
     * Holds the avatar URL returned by getUserInfo and is empty until that response arrives.
     */
    String avatarUrl = "";
    @BindView(R.id.btn_D)
    Button btnD;
    @BindView(R.id.magic_indicator1)
    MagicIndicator magicIndicator1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_picture2;
    }

    @Override
    protected void initListener() {
        img_back.setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {

    }

    /**
     * Maps image index to a marked flag. Both grid pages share this one map, so a tap on either
     * page updates the same state.
     */
    HashMap<Integer, Boolean> checkedStates = new HashMap<>();

    @Override
    protected void initView() {
        loadSkinImages();
        loadUserInfo();
        btnD.setOnClickListener(view -> {
            // Keeps the text after the last slash, so "a/b/c.png" becomes "c.png". With no slash,
            // lastIndexOf gives -1, so the whole string is kept, and an empty selectedImage sends
            // an empty name.
            String newImg = selectedImage.substring(selectedImage.lastIndexOf("/") + 1);
            extras.put("headImageUrl", newImg);

            HttpClient.postJson("https://app.service.example/app/updateHeadPortrait", extras,
                    new UpdateHeadPortraitCallback(this));
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    private void loadSkinImages() {
        extras.clear();
        // The type parameter is sent as the string "0".
        extras.put("type", String.valueOf(0));
        HttpClient.post("https://app.service.example/app/getSystemImage", extras, new ResponseTCallBack<BaseInfo<ArrayList<SkinEntity>>>() {
            @Override
            public void onFailure(IOException e) {

            }

            @Override
            protected void onSuccess(BaseInfo<ArrayList<SkinEntity>> response) {
                if (response != null) {
                    views = new ArrayList<>();
                    ArrayList<SkinEntity> data = response.getData();
                    // 设置HashMap以初始化状态
                    for (int i = 0; i < response.getData().size(); i++) {
                        String image = data.get(i).image;
                        // An image starts marked only if its URL equals avatarUrl at this moment.
                        // If the user-info response has not arrived yet, avatarUrl is still empty.
                        if (avatarUrl.equals(image)) {
                            checkedStates.put(i, true);
                        } else {
                            checkedStates.put(i, false);
                        }
                    }

                    // Exactly two pages are built, each with the full data list and its page
                    // number f. The indicator is set to two circles to match.
                    for (int f = 0; f < 2; f++) {
                        GridView gv_shop_main = (GridView) View.inflate(ChoosePictureActivity2.this, R.layout.layout_grid, null);
                        MyGridViewAdpter adapter = new MyGridViewAdpter(ChoosePictureActivity2.this, data, f, 25, checkedStates);

                        gv_shop_main.setAdapter(adapter);
                        adapter.setClickListener(new MyGridViewAdpter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The position is marked true in the shared map before the
                                // adapter's clearMap call and refresh. The tapped URL is loaded
                                // into the avatar view through HttpClient.rewrite, while the raw
                                // URL is kept for submission.
                                checkedStates.put(position, true);
                                adapter.clearMap(position);
                                adapter.notifyDataSetChanged();
                                String imageUrl = response.getData().get(position).image;
                                Glide.with(app).load(HttpClient.rewrite(imageUrl)).into(cirImg);
                                selectedImage = imageUrl;
                            }
                        });
                        views.add(gv_shop_main);
                    }
                    viewPager.setAdapter(new ViewPagerAdapter(views));
                    setupIndicator();
                }
            }
        });
    }

    /*
     * 加载用户信息
     * */
    private void loadUserInfo() {
        // The request is sent with an empty parameter map.
        HashMap<String, String> params = new HashMap<>();
        HttpClient.post("https://app.service.example/app/getUserInfo", params, new ResponseTCallBack<BaseInfo<UserBean>>() {
            @Override
            public void onFailure(IOException e) {
            }

            @Override
            protected void onSuccess(BaseInfo<UserBean> info) {
                // Only a code equal to ResultCodes.SUCCESS updates the name, the avatar and
                // avatarUrl. Other codes and failures leave them unchanged.
                if (info.getCode() == ResultCodes.SUCCESS) {
                    UserBean res = info.getData();
                    // A null nickname shows the placeholder 未填 instead.
                    tv_name.setText(res.getNickName() == null ? "未填" : res.getNickName());
                    Glide.with(app).load(HttpClient.rewrite(res.getAvatarUrl())).into(cirImg);
                    avatarUrl = res.getAvatarUrl();
                }
            }
        });
    }

    /*
     * 初始化CircleNavigator
     * */

    private void setupIndicator() {
        CircleNavigator circleNavigator = new CircleNavigator(this, 1);
        circleNavigator.setCircleCount(2);
        circleNavigator.setCircleColor(Color.RED);
        // Tapping a dot jumps the pager to that page, and ViewPagerHelper.bind below makes the
        // dots follow swipes too.
        circleNavigator.setCircleClickListener(index -> viewPager.setCurrentItem(index));
        magicIndicator1.setNavigator(circleNavigator);

        ViewPagerHelper.bind(magicIndicator1, viewPager);
    }


    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        // Runs after the base styling so that the white colour set here is the one that stays.
        StatusBarUtil.setColor(ChoosePictureActivity2.this, R.color.white, false);
    }


    @Override
    protected void onPresenterReady(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showResult(boolean isFirst, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
