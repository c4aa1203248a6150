package util.thread;

import android.util.Log;

public final class PriorityThread extends Thread {
    /**
     * The one-argument constructor sets 0, and the named constructor sets 1.
     */
    public final int mode;

    // Mode 0 runs the task at a lowered priority; any other mode logs what the task throws.
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                android.os.Process.setThreadPriority(9);
                // In mode 0 nothing is caught, so a throw reaches the thread's uncaught handler.
                super.run();
                return;
            default:
                try {
                    super.run();
                    return;
                } catch (Throwable throwable) {
                    Log.e("ThreadUtils", "Request threw uncaught throwable", throwable);
                    return;
                }
        }
    }

    public PriorityThread(Runnable runnable) {
        super(runnable);
        this.mode = 0;
    }

    public PriorityThread(Runnable runnable, String name) {
        super(runnable, name);
        this.mode = 1;
    }
}
