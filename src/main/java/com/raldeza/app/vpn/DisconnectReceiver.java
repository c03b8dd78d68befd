/*
 * Listens for broadcasts and, only when the action equals the disconnect action string, ends the
 * connection with the reason "disconnected"; every other action is ignored.
 */
package com.raldeza.app.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.NotificationControl;
import unnamed.StringUtils;

public final class DisconnectReceiver extends BroadcastReceiver
{
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        context.getClass();
        intent.getClass();
        if (StringUtils.equals(intent.getAction(), "com.raldeza.app.DISCONNECT"))
        {
            NotificationControl.notifications.getSettings(context).disconnectWith("disconnected");
        }
    }
}
