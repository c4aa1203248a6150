/*
 * Thread factory that wraps each task in a RunnableWrapper built with this factory and mode 3,
 * then has the delegate create the thread. Each thread is named "glide-" + tag + "-thread-" + a
 * counter. The counter gives 0 to the first thread, then 1, and so on. The policy is set to
 * ThreadPoolConstants.DEFAULT_POLICY in the constructor.
 */
package util.thread;

import strategy.ErrorStrategy;

import tasks.RunnableWrapper;

import threading.DefaultThreadFactory;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadNum = new AtomicInteger();
    public final ThreadFactory delegate;
    public final String tag;
    public final ThreadPoolConstants policy;
    public final boolean priority;

    public NamedThreadFactory(DefaultThreadFactory delegate, String tag, boolean priority) {
        ErrorStrategy defaultPolicy = ThreadPoolConstants.DEFAULT_POLICY;
        this.delegate = delegate;
        this.tag = tag;
        this.policy = defaultPolicy;
        this.priority = priority;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        RunnableWrapper wrapper = new RunnableWrapper(this, runnable, 3);
        Thread thread = this.delegate.newThread(wrapper);
        // getAndIncrement is atomic, so threads created concurrently get distinct numbers; with
        // tag X the first two names are glide-X-thread-0 and glide-X-thread-1.
        thread.setName("glide-" + this.tag + "-thread-" + this.threadNum.getAndIncrement());
        return thread;
    }
}
