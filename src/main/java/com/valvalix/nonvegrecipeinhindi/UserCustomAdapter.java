/*
 * Renders each HashMap in the list as a row whose app_name TextView shows the map's "name" value,
 * inflating the given layout only when no recycled row is passed in.
 */
package com.valvalix.nonvegrecipeinhindi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the "name" of each map in a row of the given layout.
 */
public class UserCustomAdapter extends ArrayAdapter<HashMap<String, String>> {
    int layoutResourceId;

    public UserCustomAdapter(Context context, int layoutResourceId, ArrayList<HashMap<String, String>> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // Reusing convertView skips inflation for scrolled rows; inflating with attachToRoot false
        // lets the ListView attach the row itself.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        TextView app_name = (TextView) row.findViewById(R.id.app_name);
        app_name.setText(getItem(position).get("name"));
        return row;
    }
}
