// Stand-in for the FIDO (fingerprint pay) SDK's entry (com.branorio.fido): the device's FIDO id,
// registering, verifying (transport) and removing a fingerprint, and stopping an open prompt.
package com.branorio.fido;

import android.app.Activity;
import android.os.Bundle;

public interface IFido {
    void getId(Activity activity, Bundle data, FidoCallback callback);

    void register(Activity activity, Bundle data, FidoCallback callback);

    void transport(Activity activity, Bundle data, FidoCallback callback);

    void unRegister(Activity activity, Bundle data, FidoCallback callback);

    void interrupt();
}
