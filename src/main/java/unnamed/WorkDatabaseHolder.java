/*
 * Carries a WorkManager WorkDatabase reference in one final field.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkDatabaseHolder {
    public final WorkDatabase database;

    public WorkDatabaseHolder(WorkDatabase database) {
        super();
        this.database = database;
    }
}
