/*
 * The app's Application: it gives WorkManager its configuration, so WorkManager starts on first
 * use (the periodic sync that sign-in schedules and sign-out cancels).
 */
package com.raldeza.app;

import android.app.Application;

import androidx.work.Configuration;

public final class App extends Application implements Configuration.Provider {
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
