package jd.dd.waiter.v2.server.loader.singlechat;

import jd.dd.waiter.v2.server.loader.DataLoader;
import jd.dd.waiter.v2.server.loader.DuplicatedDataLoader;

public class LocalDataLoader extends DuplicatedDataLoader {
    public LocalDataLoader(String pin) {
        super(pin);
    }

    @Override
    protected DataLoader create() {
        return null;
    }
}
