/* Stand-in for MagicIndicator (not served by any registry here): only what the app calls, written from its callers. */
package net.lucode.hackware.magicindicator.abs;

/**
 * The view a MagicIndicator shows; it follows the pager through the page callbacks.
 */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /** Rebuilds the navigator from its data. */
    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
