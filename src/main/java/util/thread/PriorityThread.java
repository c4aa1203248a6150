package util.thread;

import android.util.Log;

public final class PriorityThread extends Thread {
    /**
     * Mode flag rather than a thread priority: the one-argument constructor sets 0, and the named
     * constructor sets 1.
     */
    public final int priority;

    // Mode 0 runs the task at a lowered priority; any other mode logs what the task throws.
    @Override
    public final void run() {
        switch (this.priority) {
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
        this.priority = 0;
    }

    public PriorityThread(Runnable runnable, String name) {
        super(runnable, name);
        this.priority = 1;
    }
}
