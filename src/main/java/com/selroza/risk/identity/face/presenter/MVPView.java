package com.selroza.risk.identity.face.presenter;

import android.content.Context;

/**
 * A face check's screen as its presenters see it.
 */
public interface MVPView {

    Context getMVPContext();
}
