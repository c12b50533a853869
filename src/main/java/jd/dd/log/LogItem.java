package jd.dd.log;

/**
 * A piece of state that is written to the log file just before the log is packed for upload.
 */
public interface LogItem {

    void collect();
}
