package com.lorsalin.luckytime;

import android.os.CountDownTimer;

final class CooldownTimer extends CountDownTimer {
    CooldownTimer(final InstallActivity activity, final long millisInFuture, final long countDownInterval) {
        super(180000, 1000);
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        InstallActivity.canShowAd = false;
    }

    @Override
    public final void onFinish() {
        InstallActivity.canShowAd = true;
    }
}
