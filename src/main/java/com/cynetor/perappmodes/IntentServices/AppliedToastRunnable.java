/*
 * Shows a short toast confirming that the per-app mode was applied, using the given service's
 * context.
 */
package com.cynetor.perappmodes.IntentServices;

import android.widget.Toast;

class AppliedToastRunnable implements Runnable {
    final ForegroundAppService service;

    AppliedToastRunnable(ForegroundAppService service) {
        this.service = service;
    }
    @Override
    public void run() {
        // CONTEXT is read when run executes, not when this object is built.
        Toast.makeText(service.CONTEXT, "PerAppMode applied!", Toast.LENGTH_SHORT).show();
    }
}
