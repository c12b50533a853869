package com.selroza.risk.identity.face.presenter;

/**
 * A face check's presenter: the screen hands on its start, stop and end.
 */
public interface MVPPresenter {

    void onStrart();

    void onStop();

    void onDestroy();
}
