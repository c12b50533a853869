package com.jd.picturemaster.base;

/**
 * The presenter of a picture-master page: it holds its view while the page lives
 * (BaseMvpActivity attaches it on create and detaches it on destroy).
 */
public class MvpPresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
