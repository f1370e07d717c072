/*
 * Holds a compile-time switch for debug behavior, set off.
 */
package unnamed;

public final class FeatureFlags {
    public static final boolean debugEnabled = false;
}
