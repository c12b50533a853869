package com.talrinor.payment.quanotor.net.bean.response;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.Serializable;

/**
 * The data of a payment server answer; initLocalData turns the network form into the form that
 * the screens use (LOCAL).
 */
public abstract class ResultData<LOCAL> implements Serializable {

    @NonNull
    @WorkerThread
    protected abstract LOCAL initLocalData();
}
