package com.pridalia.app.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * The app's version, and an explicit intent for the one service that answers an implicit one, as
 * starting a service needs.
 */
public class AppUtil {

    public static String getLocalVersion(Context context) {
        return AppManager.getLocalVersion(context);
    }

    /**
     * @return the intent aimed at the one service of this app that answers its action, or null
     * when none or several do
     */
    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        // This changes the caller's intent. Limiting it to this app's package before the lookup
        // keeps services of other apps from matching.
        implicitIntent.setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(implicitIntent, 0);
        // Zero or several matches give null, since the explicit intent has to name exactly one
        // component.
        if (services == null || services.size() != 1) {
            return null;
        }
        ResolveInfo service = services.get(0);
        // The copy keeps the action and extras of the implicit intent.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(new ComponentName(service.serviceInfo.packageName, service.serviceInfo.name));
        return explicitIntent;
    }
}
