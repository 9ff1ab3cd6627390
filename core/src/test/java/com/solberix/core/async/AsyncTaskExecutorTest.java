/*
 * Checks that an AsyncTaskExecutor still runs tasks after its thread count changes, including to
 * zero. Each get waits at most five seconds, so a stalled pool fails the test instead of hanging
 * it.
 */
package com.solberix.core.async;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class AsyncTaskExecutorTest {
    @Test
    void tasksStillRunAfterReconfigure() throws Exception {
        try (AsyncTaskExecutor executor = new AsyncTaskExecutor("test", 1)) {
            executor.reconfigure(3);
            assertEquals(7, executor.supplyAsync(() -> 7).get(5, TimeUnit.SECONDS));
            executor.reconfigure(0);
            assertEquals("ok", executor.supplyAsync(() -> "ok").get(5, TimeUnit.SECONDS));
        }
    }
}
