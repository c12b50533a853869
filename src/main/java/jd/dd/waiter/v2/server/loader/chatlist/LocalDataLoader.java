/*
 * DuplicatedDataLoader whose create hook returns a new activity-bound ChatListStorageLoader for
 * this account's pin on every call.
 */
package jd.dd.waiter.v2.server.loader.chatlist;

import jd.dd.waiter.v2.server.loader.DataLoader;
import jd.dd.waiter.v2.server.loader.DuplicatedDataLoader;

public class LocalDataLoader extends DuplicatedDataLoader {

    public LocalDataLoader(String pin) {
        super(pin);
    }

    @Override
    protected DataLoader create() {
        return new ChatListStorageLoader(mPin);
    }
}
