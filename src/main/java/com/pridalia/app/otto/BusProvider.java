package com.pridalia.app.otto;

import com.squareup.otto.Bus;

/**
 * The old screens' one event bus (Otto): study, playback and quiz events, posted and received on
 * the main thread.
 */
public final class BusProvider {
	/**
	 * A default Otto Bus enforces the main thread; posting from another thread throws.
	 */
	private static final Bus BUS = new Bus();

	private BusProvider() {
	}

	public static Bus getInstance() {
		return BUS;
	}
}
