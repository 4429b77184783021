/* Stand-in for MagicIndicator (not served by any registry here): only what the app calls, written from its callers. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies a CommonNavigator with its titles and its indicator.
 */
public abstract class CommonNavigatorAdapter {

    /**
     * Unlike the library's adapter, this stub has no notifyDataSetChanged.
     */
    public abstract int getCount();

    /** The title of a page; must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator; must be a View, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
