/* Stand-in for MPAndroidChart 3.x (not served by any registry here): only what the app calls, written from its callers. */
package com.github.mikephil.charting.components;

/**
 * The chart's description label; this stand-in has no text to draw, only the enabled flag.
 */
public class Description extends ComponentBase {
}
