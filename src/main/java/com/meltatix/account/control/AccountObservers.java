package com.meltatix.account.control;

import com.meltatix.rxbus.RxBus2;
import com.obdanor.login.db.PinUserCache;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Absent in this build, written from its caller: keeps account observers and runs each once the
 * signed-in account is ready, at once when a user is already signed in, else when the user info
 * arrives (RXBUS_TAG_GET_USERINFO_SUCCESS). clear() drops the observers and stops listening.
 */
public class AccountObservers {
    private final List<AccountObserver> observers = new ArrayList<>();
    private boolean listening;

    public void add(AccountObserver observer) {
        if (PinUserCache.getInstance5().getCurrentUserInfo() != null) {
            observer.ready();
            return;
        }
        observers.add(observer);
        if (!listening) {
            listening = true;
            RxBus2.getInstance().registerSticky(this, "RXBUS_TAG_GET_USERINFO_SUCCESS", AndroidSchedulers.mainThread(),
                    new RxBus2.RxBusConsumer<Object>() {
                        @Override
                        public void accept(Object value) {
                            List<AccountObserver> ready = new ArrayList<>(observers);
                            observers.clear();
                            for (AccountObserver o : ready) {
                                o.ready();
                            }
                        }
                    });
        }
    }

    public void clear() {
        observers.clear();
        if (listening) {
            listening = false;
            RxBus2.getInstance().unregister(this);
        }
    }
}
