/*
 * Binds a list of Country objects to item_country rows and turns a tap into a selection. The tap
 * writes the row's country straight into CountriesAct's selectedCountry field and only then calls
 * listener.onProceed. The listener therefore reads the choice from the activity, not from an
 * argument, and the context passed in must be a CountriesAct.
 */
package app.promo.core.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branenia.BooyahVpn.R;
import com.branenia.BooyahVpn.data.model.Country;
import com.branenia.BooyahVpn.ui.activities.CountriesAct;

import java.util.ArrayList;

import app.shared.tools.utils.AppUtils;

/**
 * The server list's rows: flag and name. A tap makes the row's country the CountriesAct's
 * selectedCountry and tells the listener.
 */
public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.ViewHolder> {
    /**
     * The caller's list itself is kept, not a copy. Changes the caller makes to it appear once
     * RecyclerView is notified.
     */
    public final ArrayList<Country> countries;
    public final Context context;
    public final OnCountrySelectListener listener;

    public CountriesAdapter(ArrayList<Country> countries, Context context, OnCountrySelectListener listener) {
        this.countries = countries;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches rows itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_country, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Country country = countries.get(position);
        holder.name.setText(country.getName());
        // The logo drawable stays in the flag view until the country's logo URL has loaded.
        AppUtils.loadImage(country.getLogo(), holder.flag, R.drawable.logo);
        // A new click listener is set on every bind, so a recycled row always selects the country
        // it shows now. The cast inside throws ClassCastException if the context is not a
        // CountriesAct.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CountriesAct) context).selectedCountry = country;
                listener.onProceed();
            }
        });
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    /**
     * Caches the two views on creation, so binding does not search the row again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView flag;
        public final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.flag);
            name = itemView.findViewById(R.id.name);
        }
    }

    /**
     * Takes no argument because the choice is already stored in CountriesAct.selectedCountry
     * before the call.
     */
    public interface OnCountrySelectListener {
        void onProceed();
    }
}
