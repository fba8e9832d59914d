/*
 * Returns a new IoMainScheduler, typed for the caller, on each call.
 */
package com.valdalor.videoreverse.util.rx.scheduler;

public class SchedulerUtils {

    public static<T> IoMainScheduler<T> ioToMain() {
        return new IoMainScheduler<>();
    }
}
