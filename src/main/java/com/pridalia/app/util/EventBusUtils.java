package com.pridalia.app.util;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus (greenrobot EventBus): subscribers register, senders post EventMessages.
 */
public class EventBusUtils {

    /**
     * Subscribers tell events apart only by these values, so no two codes may share one.
     */
    public static class EventCodes {
        /** The unit shown in a screen's title changed; data is the unit name. */
        public static final int TITLE_CHANGE = 1;
        /** The current program, unit or module changed; the home page reloads. */
        public static final int REFRESH_HOME = 7;
        /** The mid home page's module, for the unit list (its name is the data). */
        public static final int UNIT_SELECTED = 8;
        /** The teacher chose another class; the class is the data. */
        public static final int CLASS_SELECTED = 9;
        public static final int NIGHT_MODE = 10;
    }

    public static void register(Object subscriber) {
        // EventBus throws if the same subscriber registers twice, so pair each register with one
        // unregister.
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(EventMessage message) {
        EventBus.getDefault().post(message);
    }

    public static void postSticky(EventMessage message) {
        // The bus keeps a sticky message for subscribers that register later. It keeps one per
        // event class, so a newer sticky EventMessage replaces an earlier one whatever its code.
        EventBus.getDefault().postSticky(message);
    }
}
