/*
 * Static holder for ad unit ids and traffic labels shared across the app, plus two helpers. One
 * helper shows the rating dialog on about half of its calls until the user rates or cancels. The
 * other reports whether a connected network is available.
 */
package app.promo;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Message;

import com.branenia.BooyahVpn.ui.MyApp;

import app.ads.listeners.RatingDialog;

import java.util.Random;

/**
 * Promo helper
 */
public class PromoHelper {
    /**
     * These ids start as built-in values and are overwritten by SplashFetchListener after a
     * successful remote config fetch; the interstitial loaders read interstitialAdId each time
     * they load.
     */
    public static String nativeAdId = "";
    public static String bannerAdId = "ca-app-pub-0000000000000000/0000000000_";
    public static String interstitialAdId = "ca-app-pub-0000000000000000/0000000001_";

    public static boolean userTriggered = false;
    public static String uploadLabel = "1.4 MB";
    public static String downloadLabel = "2.1 MB";

    /**
     * Maybe show rating
     *
     * @param context the context
     */
    public static void maybeShowRating(Context context) {
        //show random
        int random = new Random().nextInt(2);
        // nextInt(2) returns 0 or 1, so roughly half the calls qualify, and only while
        // MyApp.ratingCancelled is false.
        if (!MyApp.ratingCancelled && random == 1) {
            SharedPreferences prefs = context.getSharedPreferences("BOOYAH_VPN", Context.MODE_PRIVATE);
            // RatingHandler sets IS_RATE to true after a submit, which stops the dialog for good;
            // cancel writes false, so after a cancel only MyApp.ratingCancelled holds the dialog
            // back.
            boolean isRate = prefs.getBoolean("IS_RATE",false);
            if (!isRate) {
                // Message.obtain binds the message to a RatingHandler, which receives the pressed
                // button's id in arg1 when the dialog closes.
                Dialog ratingDialog = new RatingDialog(context, Message.obtain(new RatingHandler(context)));
                ratingDialog.show();
            }
        }
    }


    public static boolean isNetworkAvailable(Context context) {
        boolean isAvailable = false;
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(
                            Context.CONNECTIVITY_SERVICE);
            isAvailable = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                    && connectivityManager.getActiveNetworkInfo().isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAvailable;
    }

}
