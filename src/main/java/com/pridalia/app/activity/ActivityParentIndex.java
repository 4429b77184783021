package com.pridalia.app.activity;

import com.pridalia.app.ActivityBase;

import org.androidannotations.annotations.EActivity;

/**
 * The parent's hub of the old version, which the old login opens for a parent. Only what the login
 * needs to compile stands here; the hub itself belongs to the old parent side.
 */
@EActivity
public class ActivityParentIndex extends ActivityBase {
}
