package com.pridalia.app.otto;

/**
 * 播放失败后的状态
 */
public class PlayFailedEvent {
	
}
