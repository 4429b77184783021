/*
 * Shows the word PK lobby. Each time the screen resumes it sends two POST requests, one for the
 * current season's number and date range and one for the user's PK profile, and fills the views
 * from the replies. The profile reply is cached in userInfo and decides whether today's study time
 * unlocks the match panel. widgetClick later reads the remaining match count from that cached
 * reply and passes its data on to MatchingActivity. Both requests reuse the shared extras map,
 * clearing it before filling it.
 */
package com.pridalia.app.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.PkBean;
import com.pridalia.app.entity.UserInfoBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.StatusBarUtil;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.view.CircleImageView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WordPKActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_competition)
    TextView tvCompetition;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.img_lock)
    ImageView imgLock;
    @BindView(R.id.tv_few)
    TextView tv_few;
    @BindView(R.id.progress_day)
    ProgressBar progressDay;
    @BindView(R.id.re_black_bg)
    RelativeLayout reBlackBg;
    @BindView(R.id.re_content)
    RelativeLayout reContent;
    @BindView(R.id.tv_pro)
    TextView tv_pro;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_energy)
    TextView tvEnergy;
    @BindView(R.id.img_energy)
    ImageView imgEnergy;
    @BindView(R.id.tv_number_challenges)
    TextView tvNumberChallenges;
    @BindView(R.id.img_rank)
    ImageView imgRank;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_surplus)
    TextView tvSurplus;
    @BindView(R.id.re_per)
    RelativeLayout rePer;
    @BindView(R.id.re_rank)
    RelativeLayout reRank;
    /**
     * Set only when the profile reply arrives; the re_rank click reads it.
     */
    private UserInfoBean userInfo;
    /**
     * Today's study time as received, treated as seconds, since every use divides it by 60 to get
     * whole minutes.
     */
    private int effectTime;

    /**
     * Maps a rank level to its big badge icon. Levels 3 and 4 share the iron icon, and any value
     * outside 1 to 7 falls back to wood.
     */
    private int getRankIconRes(int rankLevel) {
        switch (rankLevel) {
            case 1:
                return R.mipmap.icon_wood_big;
            case 2:
                return R.mipmap.icon_bronze_big;
            
            case 3:
            case 4:
                return R.mipmap.icon_iron_big;
            case 5:
                return R.mipmap.icon_amber_big;
            case 6:
                return R.mipmap.icon_star_big;
            case 7:
                return R.mipmap.icon_king_big;
            default:
                return R.mipmap.icon_wood_big;
        }
    }

    private void loadSeasonInfo() {
        // extras is shared with loadUserPkInfo, so it is emptied first and this request goes out
        // with no parameters.
        extras.clear();
        HttpClient.post("https://api.wordstudy.example/student-app/wordPK/seasonInfo", extras, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                // A failure only shows a toast with the exception message; the views keep whatever
                // they showed before.
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // fastjson only checks that the reply parses to a non-null object; the bean itself
                // is built by Gson.
                if (JSON.parseObject(response) != null) {
                    PkBean bean = new Gson().fromJson(response, PkBean.class);
                    // The season label is set before the dates are parsed, so it still shows if
                    // the dates are malformed.
                    tvCompetition.setText("S" + bean.getData().getSeason() + "赛季");
                    try {
                        // Dates arrive as yyyy-MM-dd and are reformatted into the Chinese
                        // year/month/day pattern, joined by an em dash. A ParseException only
                        // prints the trace, and tvDate keeps its previous text because setText
                        // comes after both parses.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date seasonStart = sdf.parse(bean.getData().getSeasonStartDate());
                        String startText = new SimpleDateFormat("yyyy年MM月dd日").format(seasonStart);
                        Date seasonEnd = sdf.parse(bean.getData().getSeasonEndDate());
                        String endText = new SimpleDateFormat("yyyy年MM月dd日").format(seasonEnd);
                        tvDate.setText(startText + "—" + endText);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void loadUserPkInfo() {
        // The request carries only the logged-in user's id.
        extras.clear();
        extras.put("userId", app.user.getUserId());
        HttpClient.post("https://api.wordstudy.example/student-app/wordPK/getUserPkInfo", extras, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                if (JSON.parseObject(response) != null) {
                    userInfo = new Gson().fromJson(response, UserInfoBean.class);
                    tvName.setText(userInfo.getData().getNickName());
                    // A null head image URL goes to Glide as null; any other URL is passed through
                    // HttpClient.rewrite first. A failed load shows the default avatar.
                    RequestBuilder requestBuilder = Glide.with(app).load(userInfo.getData().getHeadImageUrl() == null ? null : HttpClient.rewrite(userInfo.getData().getHeadImageUrl())).error(R.mipmap.icon_avatar_default);
                    requestBuilder.into(imgHead);
                    tvEnergy.setText(userInfo.getData().getEnergy() + "");
                    tvNumberChallenges.setText("剩余对战次数：" + userInfo.getData().getPkChance() + "次");
                    tvRank.setText("排名：" + userInfo.getData().getRanking());
                    int rankLevel = userInfo.getData().getRankLevel();
                    // Worked example: level 2 with 20 energy gives 31 - 20 = 11, shown as needing
                    // 11 more energy.
                    int energyToNextRank = getEnergyToNextRank(rankLevel, userInfo.getData().getEnergy());
                    if (energyToNextRank == -1) {
                        tvSurplus.setVisibility(View.GONE);
                    } else {
                        tvSurplus.setText("(还需要" + energyToNextRank + "个能量就可以升级啦)");
                    }
                    // The badge uses the same level, so an unknown level shows the wood icon here
                    // while the energy hint shows 999.
                    imgRank.setImageDrawable(getResources().getDrawable(getRankIconRes(rankLevel)));

                    // PK stays locked until 45 minutes of study today
                    effectTime = userInfo.getData().getTodayEffectTime();
                    // Integer division floors to whole minutes: 2699 seconds gives 44 and keeps
                    // the panel locked, 2700 gives 45 and unlocks it.
                    if (effectTime / 60 >= 45) {
                        // Unlocking hides the lock overlay and the black background, enables the
                        // re_rank panel and shows the remaining match count.
                        reContent.setVisibility(View.GONE);
                        reBlackBg.setVisibility(View.GONE);
                        reRank.setEnabled(true);
                        tvNumberChallenges.setVisibility(View.VISIBLE);
                    } else {
                        tvNumberChallenges.setVisibility(View.GONE);
                        reContent.setVisibility(View.VISIBLE);
                        reBlackBg.setVisibility(View.VISIBLE);
                        reRank.setEnabled(false);
                        // With 44 whole minutes done, the locked view reads 44/45 on a bar with a
                        // maximum of 45 and asks for 1 more minute.
                        tv_pro.setText((effectTime / 60) + "/" + 45);
                        progressDay.setMax(45);
                        progressDay.setProgress(effectTime / 60);
                        tv_few.setText("再学习" + (45 - effectTime / 60) + "分钟就可以解锁啦～");
                    }
                }
            }

            // -1 at the top rank, 999 for an unknown rank
            private int getEnergyToNextRank(int rankLevel, int energy) {
                // Each case subtracts the current energy from the next level's threshold, so the
                // result is zero or negative when the energy already meets or passes it.
                switch (rankLevel) {
                    case 1: return 11 - energy;
                    case 2: return 31 - energy;
                    case 3: return 51 - energy;
                    case 4: return 81 - energy;
                    case 5: return 201 - energy;
                    case 6: return 361 - energy;
                    case 7: return -1;
                    default: return 999;
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen calls HttpClient directly, and setPresenter below does
        // nothing with its argument.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_p_k;
    }

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        // Runs after the base call, so the white status bar replaces whatever the base class set.
        StatusBarUtil.setColor(this, R.color.white, false);
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Loads the pk.ttf asset on every initView; if the asset is missing, createFromAsset
        // throws a RuntimeException.
        Typeface face = Typeface.createFromAsset(context.getAssets(), "pk.ttf");
        tv1.setTypeface(face);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.back, R.id.re_rank, R.id.tv_rule, R.id.tv_see})
    @Override
    protected void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_rule:
                IntentUtil.startActivity(this, WeActivity2.class);
                break;
            case R.id.tv_see:
                IntentUtil.startActivity(this, PKRankActivity.class);
                break;
            case R.id.re_rank:
                // Reads the remaining match count from the most recent profile reply held in
                // userInfo.
                if (userInfo.getData().getPkChance() <= 0) {
                    Toast.makeText(activity, "没有对战次数了", Toast.LENGTH_SHORT).show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bean", userInfo.getData());
                    IntentUtil.startActivity(this, MatchingActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showProgress(boolean cancelable, String message) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate returns, so the @BindView fields stay null until
        // then.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        // Both requests are sent again on every resume, so returning from a match or the ranking
        // screen refreshes the energy, rank and remaining matches.
        super.onResume();
        loadSeasonInfo();
        loadUserPkInfo();
    }

}
