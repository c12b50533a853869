package com.jd.push;

import android.view.View;

import com.jd.jm.workbench.ui.fragment.JMWorkBaseFragment;

/**
 * One card slot of the old workbench page (ui/fragment/JmWorkFragment): the card's class, how to
 * make the card, the card once made, and the frame it is shown in.
 */
public class WorkWindow {

    /** Makes the card of a slot. */
    public interface Creator {
        JMWorkBaseFragment create();
    }

    private final Class<? extends JMWorkBaseFragment> fragmentClass;
    private final Creator creator;
    private JMWorkBaseFragment fragment;
    private View container;

    public WorkWindow(Class<? extends JMWorkBaseFragment> fragmentClass, Creator creator) {
        this.fragmentClass = fragmentClass;
        this.creator = creator;
    }

    public Creator getCreator() {
        return creator;
    }

    public JMWorkBaseFragment getFragment() {
        return fragment;
    }

    public void setFragment(JMWorkBaseFragment fragment) {
        this.fragment = fragment;
    }

    public View getContainer() {
        return container;
    }

    public void setContainer(View container) {
        this.container = container;
    }
}
