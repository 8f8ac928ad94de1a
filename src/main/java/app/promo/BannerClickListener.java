/*
 * Dialog button handler that opens the banner's URL in whatever app handles ACTION_VIEW for it,
 * using the context and banner it was built with.
 */
package app.promo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.branenia.BooyahVpn.data.model.Banner;

public class BannerClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final Banner banner;

    public BannerClickListener(Context context, Banner banner) {
        this.context = context;
        this.banner = banner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Context ctx = context;
        String urlStr = banner.getUrl();

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(urlStr));
            // A null context skips the launch; a null URL or a missing handler app throws inside
            // the try, and the exception is ignored.
            if (ctx != null) {
                ctx.startActivity(intent);
            }
        } catch (Exception ignored) {}
    }

}
