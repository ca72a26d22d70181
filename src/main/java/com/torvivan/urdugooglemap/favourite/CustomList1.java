/*
 * Adapter for saved places that builds each row from four parallel lists: names (web), addresses,
 * photo references and distances. All four are indexed by the row position.
 */
package com.torvivan.urdugooglemap.favourite;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.torvivan.urdugooglemap.R;

import java.util.ArrayList;

public class CustomList1 extends ArrayAdapter<String>
{
    private final Activity Context;
    ArrayList<String> photo_ref;
    ArrayList<String> distance;
    ArrayList<String> for_add;
    private final ArrayList<String> web;

    public CustomList1(Activity context,ArrayList<String> web,ArrayList<String> for_add,ArrayList<String> photo_ref,ArrayList<String> distance)
    {
        super(context, R.layout.list_single, web);
        this.Context=context;
        this.web=web;
        this.for_add=for_add;
        this.photo_ref=photo_ref;
        this.distance=distance;
    }

    /**
     * Inflates list_single anew for every row and fills the title, address and distance from the
     * same position. Because of this, for_add, photo_ref and distance must be at least as long as
     * web.
     */
    public View getView(final int position, View view, ViewGroup parent)
    {
        final LayoutInflater inflater1 = Context.getLayoutInflater();
        View rowView= inflater1.inflate(R.layout.list_single, null, true);
        final TextView txtTitle = (TextView) rowView.findViewById(R.id.txt_view1);
        final TextView address = (TextView) rowView.findViewById(R.id.address);
        final TextView distance1 = (TextView) rowView.findViewById(R.id.distance);
        ImageView imageView=(ImageView) rowView.findViewById(R.id.icon_view);
        // Picasso fetches this row's place photo from the Places photo endpoint, requesting a
        // width of up to 400 and resizing it to 240 by 120 before showing it.
        Picasso.with(getContext()).load("https://maps.googleapis.com/maps/api/place/photo?maxwidth=400&photoreference="+photo_ref.get(position)+"&key=YOUR_API_KEY").resize(240,120).into(imageView);
        txtTitle.setText(web.get(position));
        address.setText(for_add.get(position));
        distance1.setText(distance.get(position));
        return rowView;
    }
}
