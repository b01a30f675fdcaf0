package app.task;

import android.os.Handler;
import android.os.Looper;

/**
 * A task that can be run again a little later (e.g. to poll a result the server is still preparing).
 */
public class Cancelable {

	private static final long RETRY_DELAY_MS = 1000L;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private Runnable task;

	public void setTask(Runnable task) {
		this.task = task;
	}

	public void start() {
		if (task != null) {
			task.run();
		}
	}

	public void retry() {
		handler.postDelayed(this::start, RETRY_DELAY_MS);
	}
}
