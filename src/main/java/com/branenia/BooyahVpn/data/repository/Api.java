/*
 * Retrofit's description of the backend. Each method returns an RxJava2 Observable that sends its
 * request only when subscribed, and Gson parses the reply into the model classes. create builds a
 * new Retrofit client on every call, and auth reads the token from DataManager at call time, so a
 * new token is picked up at once.
 */
package com.branenia.BooyahVpn.data.repository;

import com.branenia.BooyahVpn.R;
import com.branenia.BooyahVpn.data.data_base.DataManager;
import com.branenia.BooyahVpn.data.model.BannerResponse;
import com.branenia.BooyahVpn.data.model.Config;
import com.branenia.BooyahVpn.data.model.Country;
import com.branenia.BooyahVpn.data.model.Oauth;
import com.branenia.BooyahVpn.ui.MyApp;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.ArrayList;

/**
 * The backend's calls. The base URL is the api_base_url string resource; every call after
 * createToken carries the stored token.
 */
interface Api {
    /**
     * Sends no Authorization header; its result is what every later call authenticates with.
     */
    @POST("oauth/token")
    Observable<Oauth> createToken();

    @GET("countries")
    Observable<ArrayList<Country>> getCountries(@Header("Authorization") String auth);

    /**
     * idCountry fills the {id} segment, so 7 gives countries/7/config.
     */
    @GET("countries/{id}/config")
    Observable<Config> getConfig(@Header("Authorization") String auth, @Path("id") int idCountry);

    @GET("banner")
    Observable<BannerResponse> getBanner(@Header("Authorization") String auth);

    static Api create() {
        // Retrofit rejects a base URL that does not end in a slash, so api_base_url must end with
        // one or build throws.
        return new Retrofit.Builder()
                .baseUrl(MyApp.getInstance().getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * The Authorization header for the stored token; null (no header) before createToken.
     */
    static String auth() {
        Oauth oauth = DataManager.INSTANCE.getOauth();
        return oauth == null ? null : "Bearer " + oauth.getToken();
    }
}
