package com.soltevio.nvsellershowsdk.jm;

import java.util.ArrayList;
import java.util.List;

/**
 * The seller-show SDK's link to its host: the host's notifier, and the screens' observers, to which
 * the host's results are handed.
 */
public class TmApp {
    private static final TmApp INSTANCE = new TmApp();
    private final List<MessageObserve> observes = new ArrayList<>();
    private ITMNotifier tmNotifier;
    private List<Template> templates;
    private List<com.soltevio.nvsellershowsdk.bean.FontBean> fontBeans;

    public static TmApp getInstance() {
        return INSTANCE;
    }

    public ITMNotifier getTmNotifier() {
        return tmNotifier;
    }

    public void setTmNotifier(ITMNotifier notifier) {
        tmNotifier = notifier;
    }

    /** The templates the host listed (after its notifier's getTemplateList), or null before. */
    public List<Template> getTemplates() {
        return templates;
    }

    public void setTemplates(List<Template> templates) {
        this.templates = templates;
    }

    /** The fonts the host offers for templates, or null before it sets them. */
    public List<com.soltevio.nvsellershowsdk.bean.FontBean> getFontBeans() {
        return fontBeans;
    }

    public void setFontBeans(List<com.soltevio.nvsellershowsdk.bean.FontBean> fontBeans) {
        this.fontBeans = fontBeans;
    }

    public void addObserve(MessageObserve observe) {
        observes.add(observe);
    }

    public void removeObserve(MessageObserve observe) {
        observes.remove(observe);
    }

    /** Hands a result to the observers, newest first, until one handles it. */
    public void notifyResult(JmResult result) {
        for (int i = observes.size() - 1; i >= 0; i--) {
            if (observes.get(i).handResult(result)) return;
        }
    }
}
