/*
 * Feeds InfiniteBannerView a fixed set of pages. Every request builds a new ImageView with the
 * logo drawable, and none are cached or reused.
 */
package app.promo.core.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branenia.BooyahVpn.R;
import com.github.infinitebanner.InfiniteBannerView;

/**
 * The start screen's banner pages: placeholder images.
 */
public class BannerAdapter extends InfiniteBannerView.PageAdapter {
    @Override
    public int getCount() {
        // A fixed count, so the banner always cycles through three identical pages.
        return 3;
    }

    @Override
    public View getView(ViewGroup parent, int position) {
        ImageView page = new ImageView(parent.getContext());
        page.setImageResource(R.drawable.logo);
        return page;
    }
}
