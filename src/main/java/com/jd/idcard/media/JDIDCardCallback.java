package com.jd.idcard.media;

import android.os.Bundle;

/** Gets the ID card flow's result (the risk part's OCR protocol registers one by reflection). */
public interface JDIDCardCallback {
    void idcardCallback(Bundle data);
}
