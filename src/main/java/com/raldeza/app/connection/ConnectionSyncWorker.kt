/*
 * The periodic background sync: one device sync; a failed one is retried by WorkManager.
 */
package com.raldeza.app.connection

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.SessionManager
import unnamed.SettingsStore

class ConnectionSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result =
        if (SettingsStore.syncNow(SessionManager.holder.get(applicationContext))) Result.success() else Result.retry()
}
