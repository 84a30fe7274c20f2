// Stand-in for com.usebutton.merchant.PostInstallIntentListener (the Button merchant library is not served).
package com.usebutton.merchant;

import android.content.Intent;

import androidx.annotation.Nullable;

public interface PostInstallIntentListener {
    void onResult(@Nullable Intent intent, @Nullable Throwable throwable);
}
