/*
 * Holds the log tag for battery charge tracking, built once through Logger.tagWithPrefix.
 */
package unnamed;

import androidx.work.Logger;

public abstract class BatteryChargeTrackerLog {
    public static final String tag = Logger.tagWithPrefix("BatteryChrgTracker");
}
