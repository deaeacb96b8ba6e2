/*
 * Runs one action after a delay on a new thread; the action sits in a single static field, so a
 * later start replaces what onTimeout runs.
 */
package com.brinetec.android.plugin.timer;

/**
 * Runs an action once a delay has passed, on a thread of its own.
 */
public final class DelayTimer {
    private static Runnable action;

    private DelayTimer() {
    }

    public static void start(int seconds, Runnable onTimeout) {
        action = onTimeout;
        new Thread(new DelayTask(new DelayTimer(), seconds)).start();
    }

    // Called by DelayTask when the delay has passed
    static void onTimeout() {
        action.run();
    }
}
