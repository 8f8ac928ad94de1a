/*
 * Background task that turns the VPN config text stored in DataManager into the saved active
 * profile and then re-enables the connect button. onPreExecute cancels the task when the context
 * is gone, no listener was given or there is no connected network. doInBackground feeds the text
 * to c_2, adjusts and stores the resulting profile through v, and returns true. onPostExecute
 * enables the connect view and connects if the callback asked for that. The listener must be a
 * ConnectionAct.ConnectionCallback, because onPostExecute casts it.
 */
package app.promo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;

import com.branenia.BooyahVpn.R;
import com.branenia.BooyahVpn.data.data_base.DataManager;
import com.branenia.BooyahVpn.data.model.Config;
import com.branenia.BooyahVpn.ui.activities.ConnectionAct;

import e.a.a.f_2;
import e.a.a.h.c_2;
import e.a.a.h.v;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;

/**
 * Async task for loading configuration
 */
public class ConfigLoadTask extends AsyncTask<Void, Void, Boolean> {
    public WeakReference<Context> contextRef;
    public Listener listener;

    @Override
    public Boolean doInBackground(Void... voids) {
        try {
            Config config = DataManager.INSTANCE.getConfig();
            v m;
            config.getConnect();
            String ovpn = config.getConfig();

            // The config string is wrapped as a reader over its UTF-8 bytes so it can be handed to
            // c_2.j.
            BufferedReader br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(ovpn.getBytes(StandardCharsets.UTF_8))));

            // Parse the .ovpn config and store it as the active profile
            c_2 cp = new c_2();
            cp.j(br);
            f_2 vp = cp.c();

            m = v.f(contextRef.get());
            vp.c = Build.MODEL;
            vp.x_2 = null;
            vp.w = null;
            m.a(vp);

            v.i(contextRef.get(), vp, true, false);
            m.j(contextRef.get());
            return true;
        } catch (NullPointerException e) {
            cancel(true);
        } catch (MalformedURLException e) {
            cancel(true);
        } catch (c_2.a e) {
            cancel(true);
        } catch (IOException e) {
            cancel(true);
        }
        return false;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        Context context = contextRef.get();
        if(context != null && listener != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // getSystemService may return null, and that case counts as no network.
            NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
            if (!isConnected) {
                // A cancelled task does not reach onPostExecute, so without a network the connect
                // button is not re-enabled by this task.
                cancel(true);
            }
        } else cancel(true);
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        if (result) {
            ConnectionAct.ConnectionCallback callback = (ConnectionAct.ConnectionCallback) listener;
            // The connect view is enabled only after the profile has been saved, so a tap cannot
            // start a connection before a profile exists.
            callback.activity.findCachedView(R.id.connect).setEnabled(true);
            // When the callback was created with connectAfterLoad set, the connection starts right
            // after loading instead of waiting for a tap.
            if (callback.connectAfterLoad) {
                callback.activity.connectVpn();
            }
        }
    }

    public ConfigLoadTask(Context context, Listener listener) {
        // Only a weak reference is kept, so a running task does not keep a finished activity from
        // being collected; every get() may return null.
        contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    /**
     * Has no methods; onPostExecute expects the concrete ConnectionAct.ConnectionCallback.
     */
    public interface Listener {
    }

}
