/*
 * Starts BootService on the boot-completed broadcast only; the constant is compared first, so a
 * null or different action does nothing.
 */
package com.cynetor.perappmodes.Boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts BootService when the phone has booted.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            context.startService(new Intent(context, BootService.class));
        }
    }
}
