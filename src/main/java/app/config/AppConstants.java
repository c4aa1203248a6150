/*
 * Static shared state: a flag, a Holder built from 22 and 0, and pairs of cached and saved strings
 * that start empty.
 */
package app.config;

import support.Holder;

public abstract class AppConstants {
    public static boolean enabled;
    public static final Holder holder = new Holder(22, 0);
    public static volatile String cachedValue = "";
    public static volatile String cachedExtra = "";
    public static String savedValue = "";
    public static String savedExtra = "";
}
