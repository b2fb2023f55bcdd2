/*
 * Binds SpinnerModel items to the row layout given as resource. The closed spinner and each
 * drop-down entry both go through getCustomView, so they look the same.
 */
package melretix.mobilenumbertracker.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import melretix.mobilenumbertracker.R;
import melretix.mobilenumbertracker.model.SpinnerModel;

/**
 * Fills one row layout with a country's code and name, for the closed spinner and its drop-down
 * alike.
 */
public class SpinnerAdapter extends ArrayAdapter<SpinnerModel> {

    private final int resource;

    public SpinnerAdapter(Context context, int resource, ArrayList<SpinnerModel> list, Resources res) {
        super(context, resource, list);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    private View getCustomView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when Android passes one. Otherwise it inflates a new row without
        // attaching it, because the spinner adds the row itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        // The row layout must contain views with ids txt_code and txt_name, or findViewById
        // returns null here.
        SpinnerModel item = getItem(position);
        ((TextView) row.findViewById(R.id.txt_code)).setText(item.getCode());
        ((TextView) row.findViewById(R.id.txt_name)).setText(item.getName());
        return row;
    }
}
