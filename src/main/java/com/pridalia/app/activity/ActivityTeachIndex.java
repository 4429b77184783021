package com.pridalia.app.activity;

import com.pridalia.app.ActivityBase;

import org.androidannotations.annotations.EActivity;

/**
 * The teacher's hub of the old version, which the old login opens for a teacher. Only what the
 * login needs to compile stands here; the hub itself belongs to the old teacher side.
 */
@EActivity
public class ActivityTeachIndex extends ActivityBase {
}
