/*
 * Handler that acts on the button id RatingDialog puts in Message.arg1. Submit opens the store
 * listing, thanks the user and sets IS_RATE to true, so maybeShowRating stops offering the dialog.
 * Share sends a plain-text invite with the store link. Cancel sets MyApp.ratingCancelled and
 * writes IS_RATE as false. Any other arg1 value is ignored.
 */
package app.promo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.branenia.BooyahVpn.R;
import com.branenia.BooyahVpn.ui.MyApp;

public class RatingHandler extends Handler {

    public final Context context;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
     * created on a thread that has one, such as the main thread.
     */
    public RatingHandler(Context context) {

        this.context = context;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.arg1) {
            case R.id.button_submit:

                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));

                Toast.makeText(context, "Thank you for Rating....", Toast.LENGTH_SHORT).show();
                SharedPreferences preferences = context.getSharedPreferences("BOOYAH_VPN", Context.MODE_PRIVATE);
                // commit writes the preference before returning, unlike apply.
                preferences.edit().putBoolean("IS_RATE", true).commit();
                break;
            case R.id.button_share:
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Booyah VPN -a secure,fast and free VPN,\n Download the app here..\n " +
                        " https://play.google.com/store/apps/details?id=" + context.getPackageName());
                sharingIntent.setType("text/plain");
                context.startActivity(sharingIntent);
                break;
            case R.id.button_cancel:
                MyApp.ratingCancelled=true;
                SharedPreferences preferencesCancel = context.getSharedPreferences("BOOYAH_VPN", Context.MODE_PRIVATE);
                // Writing false keeps the dialog eligible on later launches, while ratingCancelled
                // blocks it for as long as MyApp keeps that value.
                preferencesCancel.edit().putBoolean("IS_RATE", false).commit();
                break;
        }
    }


}
