/*
 * Printer that forwards each line to a real Printer reached through an ILeakProxy, built with
 * LeakProxy.create in wrap.
 */
package jdpay.sdk.support;

import android.util.Printer;

import com.branorio.sdk.leak.ILeakProxy;
import com.branorio.sdk.leak.LeakProxy;

public class LeakSafePrinter implements Printer {

    public final ILeakProxy<Printer> leakProxy;

    public LeakSafePrinter(ILeakProxy<Printer> leakProxy) {
        this.leakProxy = leakProxy;
    }

    public static Printer wrap(Printer realPrinter) {
        return LeakProxy.create(realPrinter, new LeakProxy.Create<Printer>() {
            @Override
            public Printer create(ILeakProxy<Printer> proxy) {
                return new LeakSafePrinter(proxy);
            }
        });
    }

    @Override
    public void println(String x) {
        // When the proxy yields no printer, the line is dropped without output.
        Printer printer = leakProxy.getReal();
        if (null != printer) {
            printer.println(x);
        }
    }
}
