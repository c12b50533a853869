package com.meltatix.base;

/**
 * A screen's contract: the interface that holds its view, model and presenter interfaces
 * (each built on {@link BaseView2}, {@link BaseModel} and {@link IPresenter}).
 */
public interface BaseContract {
}
