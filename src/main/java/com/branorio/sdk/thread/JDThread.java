package com.branorio.sdk.thread;

/**
 * A thread that hands an OutOfMemoryError of its work to onOutOfMemory instead of dying of it.
 */
public class JDThread extends Thread {

    public JDThread(ThreadGroup group, Runnable target, String name, long stackSize) {
        super(group, target, name, stackSize);
    }

    @Override
    public void run() {
        try {
            super.run();
        } catch (OutOfMemoryError error) {
            onOutOfMemory(error);
        }
    }

    public void onOutOfMemory(OutOfMemoryError error) {
    }
}
