/*
 * Thread whose run body is empty; its volatile finished flag is set by finish and read by
 * isFinished from any thread.
 */
package com.ixvono.view.bubble;

public class BubbleThread extends Thread {

    volatile boolean finished ;

    public BubbleThread(String name) {
        super(name);
    }

    @Override
    public void run() {

    }

    public boolean isFinished() {
        return finished;
    }

    public void finish() {
        this.finished = true;
    }

}
