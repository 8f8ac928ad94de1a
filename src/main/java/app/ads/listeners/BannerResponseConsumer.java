/*
 * RxJava consumer that takes a BannerResponse and stores its message in DataManager as the current
 * banner; a single shared instance is exposed because it keeps no state.
 */
package app.ads.listeners;

import com.branenia.BooyahVpn.data.data_base.DataManager;
import com.branenia.BooyahVpn.data.model.BannerResponse;

import io.reactivex.functions.Consumer;

public final class BannerResponseConsumer<T> implements Consumer {
    public static final BannerResponseConsumer instance = new BannerResponseConsumer<>();

    @Override
    public void accept(Object o) {
        // The cast throws ClassCastException if the stream emits anything other than a
        // BannerResponse.
        BannerResponse response = (BannerResponse) o;
        DataManager.INSTANCE.setBanner(response.getMessage());
    }
}
