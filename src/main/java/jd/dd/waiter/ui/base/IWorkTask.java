package jd.dd.waiter.ui.base;

/**
 * A chat screen's worker seen from its helpers (the history fetchers): they ask it to run a
 * numbered job, as BaseWorkTask.startWorkById does, with the job's parameters.
 */
public interface IWorkTask {

    void startWorkById(int id, Object... values);
}
