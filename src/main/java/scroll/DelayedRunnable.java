package scroll;

/**
 * Wraps a task so it runs at most once; later run calls do nothing. Throwables are caught and
 * printed, except NoClassDefFoundError.
 */
public class DelayedRunnable implements Runnable {
	private Runnable task = null;
	public long delayMillis;

	public DelayedRunnable(Runnable r, long delay) {
		this.task = r;
		this.delayMillis = delay;
	}

	@Override
	public void run() {
		try {
			if (task != null) {
				task.run();
				task = null;
			}
		} catch (Throwable e) {
			if (!(e instanceof NoClassDefFoundError)) {
				e.printStackTrace();
			}
		}
	}
}
