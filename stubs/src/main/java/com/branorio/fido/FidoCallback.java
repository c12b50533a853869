// Stand-in for the FIDO (fingerprint pay) SDK's callback (com.branorio.fido): a call's status code
// and answer bundle, or the exception it ended in.
package com.branorio.fido;

import android.os.Bundle;

public interface FidoCallback {
    void response(int code, Bundle bundle);

    void onException(Throwable throwable);
}
