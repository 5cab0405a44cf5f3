package nortaren.com.utils.rx;

import io.reactivex.Scheduler;

/**
 * The two threads presenters use: io() for the call, ui() for the answer.
 */
public interface SchedulerProvider {

    Scheduler ui();

    Scheduler io();
}
