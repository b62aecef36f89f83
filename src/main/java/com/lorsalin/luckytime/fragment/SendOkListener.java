/*
 * Dialog button handler that dismisses its dialog; the listener passed in is not kept.
 */
package com.lorsalin.luckytime.fragment;

import android.content.DialogInterface;

final class SendOkListener implements DialogInterface.OnClickListener {
    SendOkListener(SendResponseListener listener) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
