package app.ads.listeners;

import com.branenia.BooyahVpn.data.data_base.DataManager;
import com.branenia.BooyahVpn.data.model.BannerResponse;

/**
 * Stores each response's message in DataManager. Any other type fails the cast.
 */
public final class BannerResponseConsumer<T> implements g.a.l.b_2 {
    public static final BannerResponseConsumer instance = new BannerResponseConsumer<>();

    @Override
    public void a(Object o) {
        BannerResponse response = (BannerResponse) o;
        DataManager.INSTANCE.setBanner(response.getMessage());
    }
}
