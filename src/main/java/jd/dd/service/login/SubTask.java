package jd.dd.service.login;

/**
 * One step of signing in on the connection (the auth step): execute runs it and tells whether it
 * succeeded, cancel stops it from another thread.
 */
public interface SubTask {

    boolean execute();

    void cancel();
}
