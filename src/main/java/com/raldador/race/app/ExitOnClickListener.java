/*
 * Dialog button handler that ends the app by killing its own process, whichever button was
 * pressed.
 */
package com.raldador.race.app;

import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener {
        final RaceActivity activity;

        ExitOnClickListener(RaceActivity activity) {
            this.activity = activity;
        }

        public void onClick(DialogInterface dialog, int which) {
            android.os.Process.killProcess(android.os.Process.myPid());
            // Reached only if killProcess has not already ended the process.
            System.exit(0);
        }
    }
