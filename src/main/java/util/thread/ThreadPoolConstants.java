/*
 * Holds the shared ErrorStrategy built from 21, which NamedThreadFactory uses as its policy.
 */
package util.thread;

import strategy.ErrorStrategy;

public interface ThreadPoolConstants {
    public static final ErrorStrategy DEFAULT_POLICY = new ErrorStrategy(21);
}
