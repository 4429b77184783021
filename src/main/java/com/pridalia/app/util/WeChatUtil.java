package com.pridalia.app.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.pridalia.app.MyApplication;

/**
 * Sharing to WeChat through WeChat's own share screens (no SDK): scene 0 sends to a chat, scene 1
 * posts to the moments timeline. Nothing is shared when WeChat is not installed.
 */
public class WeChatUtil {
    private static final String TAG = "WeChatUtil";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String SESSION_UI = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String TIMELINE_UI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    public static boolean isWeChatInstalled() {
        try {
            MyApplication.getInstance().getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shares a link as text.
     */
    public static void shareWebPage(String url, int scene) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // url must not be null, because trim throws on it.
        intent.putExtra(Intent.EXTRA_TEXT, url.trim());
        share(intent, scene);
    }

    /**
     * Shares a picture; it is first saved to the gallery so that WeChat can read it.
     */
    public static void shareImage(Bitmap bitmap, int scene) {
        // Checked before the gallery insert, so nothing is written when WeChat is missing.
        if (!isWeChatInstalled()) {
            return;
        }
        Context context = MyApplication.getInstance();
        // Each share adds a picture titled "share" to the gallery; null means it couldn't be
        // saved, and nothing is shared.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "share", null);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        // Lets WeChat read the content URI it is given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share(intent, scene);
    }

    private static void share(Intent intent, int scene) {
        if (!isWeChatInstalled()) {
            return;
        }
        // Scene 1 goes to the timeline; any other value goes to a chat.
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, scene == 1 ? TIMELINE_UI : SESSION_UI));
        // Needed because the screen is started from the application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            MyApplication.getInstance().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "share", e);
        }
    }
}
