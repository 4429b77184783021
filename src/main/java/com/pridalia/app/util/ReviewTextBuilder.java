package com.pridalia.app.util;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.constant.AppConstants;
import com.pridalia.app.entity.DailyPlansBean;
import com.pridalia.app.ui.activity.SentenceListenActivity;
import com.pridalia.app.ui.activity.SentenceQuizActivity;
import com.pridalia.app.ui.activity.SentenceTranslateActivity;
import com.pridalia.app.ui.activity.SentenceWriteActivity;
import com.pridalia.app.ui.activity.WordDictateActivity;
import com.pridalia.app.ui.activity.WordLearnActivity;
import com.pridalia.app.ui.activity.WordNewListenActivity;
import com.pridalia.app.ui.activity.WordQuizActivity;
import com.pridalia.app.ui.activity.WordSayActivity;
import com.pridalia.app.ui.activity.WordSpellActivity;

import java.util.Map;

/**
 * Study plan helper shared by the daily, weekly and stage plan screens and the home page: it fills
 * the session values into a request map, writes the one-line text of a plan item and starts the
 * screen a plan item asks for.
 * <p>
 * Plan types: 1 review before the lesson, 2 new lesson, 3 review after the lesson, 4 extra
 * review. Content types 1, 4 and 6 count learned items (1 new words, 4 and 6 review); 2, 3, 5, 7 and 8
 * are tests with a score.
 * A program type and device type of -1 mark a break between items.
 */
public class ReviewTextBuilder {

    private ReviewTextBuilder() {
    }

    /**
     * Puts the signed-in user's id into the map, unless the map holds one already.
     */
    public static void fillUserParams(Map<String, String> params, Activity activity) {
        MyApplication app = (MyApplication) activity.getApplication();
        // Skipped when nobody is signed in; an id the caller put in first is kept.
        if (app.user != null && !params.containsKey("userId")) {
            params.put("userId", "" + app.user.getUserId());
        }
    }

    /**
     * Puts the session's program and unit into the map, keeping values the map holds already.
     */
    public static void fillAppParams(Map<String, String> params, Activity activity, MyApplication app) {
        // A program or unit the caller put in wins over the session's.
        if (!params.containsKey("programName")) {
            params.put("programName", app.programName);
        }
        if (!params.containsKey("unitName")) {
            params.put("unitName", app.unitName);
        }
    }

    /**
     * The text of one plan item, e.g. "智能记忆 Unit1 新学20个" or "智能听写 Unit2 测试(85分过关)".
     *
     * @param score the pass score of a test item (0 when none is set)
     */
    public static String buildItemText(int deviceType, int num, String unitName, int contentType, int score,
                                       boolean finished, int planType, int programType, Object grammarUnitName,
                                       String readUnitName, String programName, int planNum) {
        // Both fields -1 mark a break, and its text ignores every other argument.
        if (programType == -1 && deviceType == -1) {
            return "课间活动";
        }
        String unit = unitName;
        // The text "null" counts as no unit. Fallback order: grammar unit, then reading unit, then
        // none.
        if (TextUtils.isEmpty(unit) || "null".equals(unit)) {
            if (grammarUnitName != null) {
                unit = grammarUnitName.toString();
            } else if (!TextUtils.isEmpty(readUnitName)) {
                unit = readUnitName;
            } else {
                unit = "";
            }
        }
        // Unknown device types give "", and the space checks below then avoid a leading space.
        String module = getModuleName(deviceType);
        StringBuilder text = new StringBuilder(module);
        if (!TextUtils.isEmpty(unit)) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(unit);
        }
        // Every content branch appends something, so this space never ends the text.
        if (text.length() > 0) {
            text.append(' ');
        }
        switch (contentType) {
            case 1:
            case 4:
            case 6:
                // E.g. type 1 with num 20 gives "新学20个"; types 4 and 6 give "复习20个".
                text.append(contentType == 1 ? "新学" : "复习").append(num).append("个");
                break;
            case 2:
            case 3:
            case 5:
            case 7:
            case 8:
                // Without a program name a test reads "试卷测试"; a score of 0 or less adds no pass
                // mark, 85 adds "(85分过关)".
                if (TextUtils.isEmpty(programName)) {
                    text.append("试卷");
                }
                text.append("测试");
                if (score > 0) {
                    text.append("(").append(score).append("分过关)");
                }
                break;
            default:
                // Unknown content types show only the count, e.g. "20个".
                text.append(num).append("个");
                break;
        }
        return text.toString().trim();
    }

    /**
     * Starts the screen of a plan item: a study screen for the counted content types (in review
     * mode unless the item learns new words), the unit quiz of the item's module for the
     * scored ones. The item's program, unit and module become the session's.
     */
    public static void startPlanItem(int contentType, int deviceType, int planType,
                                     DailyPlansBean.DailyPlanBean.ContentListBean item, Activity activity,
                                     MyApplication app) {
        // Set before any screen starts, because StudyManager's requests read these values from the
        // application.
        app.programName = item.getProgramName();
        app.programCNName = item.getProgramCNName();
        // A unit plan names its units joined by ';': the first one is studied first.
        String unitName = item.getUnitName() == null ? "" : item.getUnitName().toString().split(";")[0];
        // E.g. "Unit1;Unit2" keeps "Unit1"; a name without ';' is kept whole.
        app.unitName = unitName;
        // StudyManager sends moduleType as the deviceType of its requests.
        app.moduleType = deviceType;
        app.currentQuizType = deviceType;
        switch (contentType) {
            case 2:
            case 3:
            case 5:
            case 7:
            case 8:
                Bundle bundle = new Bundle();
                bundle.putInt("title", R.string.unit_quiz);
                bundle.putString("subtitle", item.getProgramCNName() + " - " + unitName);
                bundle.putString("programName", item.getProgramName());
                bundle.putString("unitName", unitName);
                bundle.putInt("quizTypeId", AppConstants.getQuizTypeId(deviceType));
                // Modules 13, 14 and 82 get the sentence quiz; every other module, known or not,
                // gets the word quiz.
                switch (deviceType) {
                    case 13:
                    case 14:
                    case 82:
                        IntentUtil.startActivity(activity, SentenceQuizActivity.class, bundle);
                        break;
                    default:
                        IntentUtil.startActivity(activity, WordQuizActivity.class, bundle);
                        break;
                }
                break;
            default:
                // Written before the screen starts, so StudyManager sends isReview 0 only for new
                // words (type 1).
                SpUtil.getInstance().putBoolean("isReview", contentType != 1);
                Class<?> target = getStudyScreen(deviceType);
                // An unknown module starts nothing, though the session values and isReview are
                // already written.
                if (target != null) {
                    IntentUtil.startActivity(activity, target, null);
                }
                break;
        }
    }

    /**
     * The study screen of a module, or null when it has none; 126 and 157 share one.
     */
    private static Class<?> getStudyScreen(int deviceType) {
        switch (deviceType) {
            case 0:
                return WordLearnActivity.class;
            case 1:
                return WordSpellActivity.class;
            case 21:
                return WordDictateActivity.class;
            case 126:
            case 157:
                return WordNewListenActivity.class;
            case 127:
                return WordSayActivity.class;
            case 13:
                return SentenceListenActivity.class;
            case 14:
                return SentenceTranslateActivity.class;
            case 82:
                return SentenceWriteActivity.class;
            default:
                return null;
        }
    }

    /**
     * Display name of a module; any other type gives "", which buildItemText then leaves out.
     */
    private static String getModuleName(int deviceType) {
        switch (deviceType) {
            case 0:
                return "智能记忆";
            case 126:
                return "智能词听";
            case 1:
                return "智能听写";
            case 21:
                return "智能默写";
            case 127:
                return "智能说词";
            case 13:
                return "例句听组";
            case 157:
                return "例句听力";
            case 14:
                return "例句翻译";
            case 82:
                return "例句默写";
            default:
                return "";
        }
    }
}
