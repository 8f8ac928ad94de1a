/*
 * Implements InfiniteBannerView.e_2 for StartAct; the constructor takes the activity but stores
 * nothing.
 */
package app.ads.listeners;

import com.github.infinitebanner.InfiniteBannerView;
import com.branenia.BooyahVpn.ui.activities.StartAct;

public class BannerPageTransformer implements InfiniteBannerView.e_2 {
    public BannerPageTransformer(StartAct activity) {
    }
}
