package com.pridalia.app.otto;

/**
 * 播放完成后的状态
 */
public class PlayCompletionEvent {
	
}
