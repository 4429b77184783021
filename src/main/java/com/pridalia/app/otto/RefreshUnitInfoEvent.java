package com.pridalia.app.otto;

/**
 * 刷新UnitInfo
 */
public class RefreshUnitInfoEvent {

}
