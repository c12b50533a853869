package com.talrinor.payment.quanotor.util.payloading.interf;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;

/**
 * The end of a pay verified by the face or the fingerprint: it failed, or the server answered.
 */
public interface BioPayListener {
    void failure();

    void finish(LocalPayResponse data);
}
