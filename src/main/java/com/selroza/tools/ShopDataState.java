package com.selroza.tools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The anti-brush check's background thread: its fetches run one after another.
 */
public class ShopDataState {

    private static final ShopDataState INSTANCE = new ShopDataState();

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private ShopDataState() {
    }

    public static ShopDataState getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        worker.execute(task);
    }
}
