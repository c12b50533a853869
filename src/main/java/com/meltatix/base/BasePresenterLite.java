package com.meltatix.base;

/**
 * A presenter with a view and no model: it holds the view it presents to.
 */
public abstract class BasePresenterLite<V> implements IPresenter {

    protected V mView;

    public BasePresenterLite(V view) {
        this.mView = view;
    }
}
