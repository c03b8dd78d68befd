/*
 * Holds the log tag for broadcast receiver constraint tracking, built once through
 * Logger.tagWithPrefix.
 */
package unnamed;

import androidx.work.Logger;

public abstract class BroadcastReceiverConstraintTrackerLog {
    public static final String tag = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr");
}
