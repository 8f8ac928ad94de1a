/*
 * Maps a Throwable to what an error dialog shows: a message, a title resource and a no-internet
 * flag. The constructor picks string resources for network failures or keeps the throwable's
 * localized text otherwise. getMessage resolves the chosen resource through a Context, and
 * getTitle falls back to a generic error title.
 */
package com.branenia.BooyahVpn.data.model;

import android.content.Context;

import com.branenia.BooyahVpn.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.net.UnknownHostException;

public final class ApiError {
    private boolean isNoInternet;
    private String message;
    private int messageResource;
    private int titleResource;

    public ApiError(Throwable th) {
        isNoInternet = false;
        message = "An error occurred";
        // -1 means no resource was chosen; getMessage and getTitle both test for it.
        int i = -1;
        messageResource = -1;
        titleResource = -1;
        if (th != null) {
            // Tested before IOException because UnknownHostException is a subclass of it; in the
            // other order the no-internet case would never be flagged.
            if (th instanceof UnknownHostException) {
                isNoInternet = true;
                titleResource = R.string.no_internet_title;
                i = R.string.no_internet_message;
            } else if (th instanceof IOException) {
                i = R.string.connection_error;
            } else {
                String localizedMessage = th.getLocalizedMessage();
                if (localizedMessage == null) {
                    localizedMessage = this.message;
                }
                message = localizedMessage;
                // Returns early so messageResource stays -1 and getMessage yields this text.
                return;
            }
            messageResource = i;
        }
    }

    public final boolean isNoInternet() {
        return this.isNoInternet;
    }

    public final void setNoInternet(boolean z) {
        this.isNoInternet = z;
    }

    public final String getMessage(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        int i = this.messageResource;
        if (i == -1) {
            return this.message;
        }
        String string = context.getString(i);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(messageResource)");
        return string;
    }

    public final int getTitle() {
        int i = this.titleResource;
        return i == -1 ? R.string.error : i;
    }
}
