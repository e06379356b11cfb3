/*
 * Shows a short toast saying the mode was disabled, using the given service's context.
 */
package com.cynetor.perappmodes.IntentServices;

import android.widget.Toast;

class DisabledToastRunnable implements Runnable {
    final ForegroundAppService service;

    DisabledToastRunnable(ForegroundAppService service) {
        this.service = service;
    }
    @Override
    public void run() {
        // CONTEXT is read at run time, so it must be set before this runs.
        Toast.makeText(service.CONTEXT, "PerAppMode disabled - system returned to normal!", Toast.LENGTH_SHORT).show();
    }
}
