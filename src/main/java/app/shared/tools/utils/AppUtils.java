/*
 * Static helpers the screens share: status bar colouring, error dialogs, Glide image loading,
 * recursive file deletion and native ad rendering. It also holds interstitialAd, one process-wide
 * slot that PromoTracker reads and the tests reset. Every screen and test therefore sees the same
 * interstitial.
 */
package app.shared.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.branenia.BooyahVpn.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;

/**
 * Helpers the screens share.
 */
public final class AppUtils {
    /**
     * The interstitial loaded at launch, or null until one is loaded and again once it was shown.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Private, so the class holds only static members and is never instantiated.
     */
    private AppUtils() {
    }

    public static void prepareActivity(Activity activity) {
        // Sets colorBlue on the status bar. Window.setStatusBarColor exists from API 21.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorBlue));
    }

    /**
     * With a listener the dialog offers Retry, which calls it; otherwise only OK.
     */
    public static void showErrorDialog(Context context, String message, int titleRes, DialogInterface.OnClickListener listener) {
        // The title comes from a resource id, while the message is already a plain string.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(titleRes).setMessage(message);
        if (listener != null) {
            builder.setPositiveButton("Retry", listener);
        } else {
            // A null click listener means OK simply closes the dialog.
            builder.setPositiveButton("OK", null);
        }
        builder.show();
    }

    public static void loadImage(String url, ImageView imageView, int placeholderRes) {
        // Glide ties the load to the view's lifecycle and shows placeholderRes until the image
        // arrives.
        Glide.with(imageView).load(url).placeholder(placeholderRes).into(imageView);
    }

    public static void loadImageDefault(String url, ImageView imageView, int placeholderRes, int errorRes, int cornerRadius) {
        // Same as loadImage, but errorRes replaces the placeholder when the load fails. The loaded
        // image gets corners rounded by cornerRadius pixels.
        Glide.with(imageView).load(url).placeholder(placeholderRes).error(errorRes)
                .transform(new RoundedCorners(cornerRadius)).into(imageView);
    }

    /**
     * Deletes a file or a folder with all it holds; false when something stayed.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        // listFiles gives null for a plain file or an unreadable folder, so files go straight to
        // the delete below.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because File.delete removes only empty folders. Their results
                // are not checked, so anything left makes the final delete return false.
                deleteDir(child);
            }
        }
        return dir.delete();
    }

    /**
     * Shows a native ad's headline and body in its container.
     */
    public static void showNativeAd(NativeAd ad, FrameLayout container) {
        // Inflated with the container for layout params but not attached, because it is added
        // below after the old view is cleared.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.native_ad, container, false);
        ((TextView) view.findViewById(R.id.ad_headline)).setText(ad.getHeadline());
        ((TextView) view.findViewById(R.id.ad_body)).setText(ad.getBody());
        // Clearing first means each new ad replaces the previous view instead of sitting under it.
        container.removeAllViews();
        container.addView(view);
    }
}
