package com.talrinor.payment.quanotor.event;

import androidx.annotation.NonNull;

import com.branorio.lib.event.JPEvent;
import com.branorio.lib.event.JPEventObserver;
import com.talrinor.payment.quanotor.base.JPPHostDelegator;
import com.talrinor.payment.quanotor.counter.CounterProcessor;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;

/**
 * The cashier's own events on the SDK's event bus (the pages' moves are the navigation's): a query
 * of the settings entrance that ends the flow (1), and its loading shown (2) and closed (3).
 */
public class JPPEventController extends JPPHostDelegator implements JPEventObserver, JPPEventDefinition {

    public JPPEventController(int recordKey, @NonNull CounterActivity host, @NonNull CounterProcessor processor) {
        super(recordKey, host, processor);
    }

    @Override
    public boolean onJPEvent(@NonNull JPEvent event) {
        final CounterActivity host = getHost();
        if (!isAvailable()) {
            return false;
        }
        switch (event.id) {
            case 1: // 结束收银台
                host.payStatusFinish(null, null);
                return true;
            case 2: // 显示加载
                host.showProcess();
                return true;
            case 3: // 关闭加载
                host.dismissProcess();
                return true;
            default:
                return false;
        }
    }
}
