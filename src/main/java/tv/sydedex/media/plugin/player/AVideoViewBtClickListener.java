/*
 * Abstract base whose hooks do nothing, so subclasses override only the clicks they handle; every
 * boolean hook returns false unless overridden.
 */
package tv.sydedex.media.plugin.player;

public abstract class AVideoViewBtClickListener {

	public AVideoViewBtClickListener() {
		super();
	}

	public  boolean clickFullScreen(boolean isFullScreen) {
		return false;
	}
	
	public  boolean centerPlayClick() {
		return false;
	}
	public boolean smallCloseClick() {
		return false;
	}

	public void pauseOrPlayClick(boolean isPause) {
	}

	
}
