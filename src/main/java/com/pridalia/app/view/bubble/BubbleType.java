/*
 * Lists the two kinds of bubble fill: plain color or bitmap.
 */
package com.pridalia.app.view.bubble;

/**
 * 气泡类型，颜色或背景版
 */

public enum BubbleType {

    COLOR,

    BITMAP
}
