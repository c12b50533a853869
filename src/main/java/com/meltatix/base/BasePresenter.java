package com.meltatix.base;

/**
 * The presenter of a screen with a model: it keeps the screen's view (given to the constructor)
 * and the model that createModel makes for it.
 *
 * @param <M> the model
 * @param <V> the view the presenter reports to
 */
public abstract class BasePresenter<M, V> implements IPresenter {
    protected V view;
    protected M model;

    public BasePresenter(V view) {
        this.view = view;
        this.model = createModel();
    }

    /** The model of this presenter; null when it has none. */
    protected M createModel() {
        return null;
    }
}
