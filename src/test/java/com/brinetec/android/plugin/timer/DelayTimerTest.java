/*
 * Starts a one-second DelayTimer and checks that the action runs within five seconds, but no
 * sooner than one second after the start.
 */
package com.brinetec.android.plugin.timer;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DelayTimerTest {

    @Test
    public void runsTheActionAfterTheDelay() throws InterruptedException {
        // The latch passes the call from the timer's thread to the test thread; await returns
        // false on timeout.
        final CountDownLatch fired = new CountDownLatch(1);
        long start = System.nanoTime();
        DelayTimer.start(1, new Runnable() {
            @Override
            public void run() {
                fired.countDown();
            }
        });
        assertTrue(fired.await(5, TimeUnit.SECONDS));
        assertTrue(System.nanoTime() - start >= TimeUnit.SECONDS.toNanos(1));
    }
}
