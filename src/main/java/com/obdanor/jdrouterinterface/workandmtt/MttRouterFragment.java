package com.obdanor.jdrouterinterface.workandmtt;

import com.meltatix.base.IPresenter;
import com.meltatix.base.fragment.JMBaseFragment;

/**
 * A page of the media module that another module shows inside its own screen (the workbench's
 * hot-spot card finds it through the router by its route): the host hears through the load
 * listener whether the page has something to show, and asks it to load again with getData.
 */
public abstract class MttRouterFragment<P extends IPresenter> extends JMBaseFragment<P> {

    protected LoadListener loadListener;

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /** Loads the page's data again; each page adds its own request. */
    public void getData() {
    }

    public interface LoadListener {
        void onLoad(boolean loaded);
    }
}
