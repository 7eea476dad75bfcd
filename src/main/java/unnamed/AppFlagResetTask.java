package unnamed;

import cn.zhui.client3551567.MyApplication;

public final class AppFlagResetTask implements Runnable {
	private MyApplication app;

	public AppFlagResetTask(MyApplication application) {
		this.app = application;
	}

	@Override
	public final void run() {
		// Clears the application's exit flag whenever this task is run.
		MyApplication.setExitPending(this.app, false);
	}
}
