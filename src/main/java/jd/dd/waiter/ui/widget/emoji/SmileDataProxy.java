/*
 * Abstract base; subclasses define how a smiley data pull request is sent.
 */
package jd.dd.waiter.ui.widget.emoji;

public abstract class SmileDataProxy {
        public abstract void sendSmileDataPullRequest();
}
