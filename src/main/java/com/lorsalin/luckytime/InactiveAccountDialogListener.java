/*
 * Closes MainActivity when the inactive-account alert from RegisterResponseListener is confirmed,
 * reaching the activity through that listener's package-visible field.
 */
package com.lorsalin.luckytime;

import android.content.DialogInterface;

final class InactiveAccountDialogListener implements DialogInterface.OnClickListener {
    private RegisterResponseListener owner;

    InactiveAccountDialogListener(RegisterResponseListener param) {
        this.owner = param;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.activity.finish();
    }
}
