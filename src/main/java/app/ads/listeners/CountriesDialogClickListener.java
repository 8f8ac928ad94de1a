/*
 * Wired as the positive button of CountriesAct's error dialog. It calls loadCountries again,
 * whichever dialog or button fired.
 */
package app.ads.listeners;

import android.content.DialogInterface;

import com.branenia.BooyahVpn.ui.activities.CountriesAct;

/**
 * The error dialog's Retry: runs the request that failed again.
 */
public class CountriesDialogClickListener implements DialogInterface.OnClickListener {
    public final CountriesAct activity;

    public CountriesDialogClickListener(CountriesAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadCountries();
    }
}
