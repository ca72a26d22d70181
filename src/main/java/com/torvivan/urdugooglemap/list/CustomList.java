/*
 * Turns parallel string lists of place data into rows of a list view. The name list backs the
 * adapter, and the other lists are read at the same position to fill in the distance, the address,
 * an open or closed label and an image. getView inflates list_single for each row and chooses
 * where the image comes from. It uses a bundled drawable when both the photo reference and the
 * icon hold the "abc" marker, the icon URL when only the photo is missing, and otherwise a Places
 * photo URL, each loaded through Picasso.
 */
package com.torvivan.urdugooglemap.list;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.torvivan.urdugooglemap.R;

import java.util.ArrayList;

public class CustomList extends ArrayAdapter<String> {
    private final Activity Context;
    private final ArrayList<String> web;
    ArrayList<String> photo_ref;
    ArrayList<String> for_add;
    ArrayList<String> icon_image;
    ArrayList<String> distance1;
     ArrayList<String>  open;

    /**
     * The adapter's row count comes from web, so every other list must have an entry at each index
     * of web, or getView throws IndexOutOfBoundsException.
     */
    public CustomList(Activity context,ArrayList<String> web, ArrayList<String> photo_ref, ArrayList<String> for_add, ArrayList<String> icon_image,ArrayList<String>  distance1,ArrayList<String>  open) {
        super(context, R.layout.list_single, web);
        this.Context = context;
        this.web = web;
        this.photo_ref = photo_ref;
        this.for_add=for_add;
        this.icon_image=icon_image;
        this.distance1=distance1;
        this.open=open;
    }

    /**
     * Inflates a fresh row on every call and does not reuse the recycled view passed in, so each
     * row is built from scratch.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = Context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.list_single, null, true);
        TextView  txtTitle = (TextView) rowView.findViewById(R.id.txt_view1);
        TextView  distance=(TextView) rowView.findViewById(R.id.distance);
        TextView  address=(TextView)rowView.findViewById(R.id.address);

        ImageView imageView = (ImageView) rowView.findViewById(R.id.icon_view);
        distance.setText(distance1.get(position));

        TextView open1=(TextView)rowView.findViewById(R.id.open11);
        // Three cases: "true" gets a fixed label, "false" gets a red label, and any other value
        // clears the label; a null entry throws NullPointerException here.
        if (open.get(position).equals("true"))
             {
            open1.setText("کھولیں");

        }
        else

            if(open.get(position).equals("false"))
            {
                open1.setText("بند");
                 open1.setTextColor(Color.RED);

            }

        else
            {
                 open1.setText("");

            }
        // "abc" marks a missing photo reference or icon URL
        if(photo_ref.get(position).equals("abc")) {
            if(icon_image.get(position).equals("abc")){
            imageView.setImageResource(R.drawable.sucesss);
        } else {
                // fit() scales the downloaded icon to the image view's measured size.
                Picasso.with(getContext()).load(icon_image.get(position)).fit().into(imageView);
            }
        }
                 else
        {
                 // The photo reference is put into the Places photo request, which asks for a
                 // width of at most 400, and Picasso then resizes the result to 240 by 120.
                 Picasso.with(getContext()).load("https://maps.googleapis.com/maps/api/place/photo?maxwidth=400&photoreference="+photo_ref.get(position)+"&key=YOUR_API_KEY").resize(240 ,120).into(imageView);
        }
        txtTitle.setText(web.get(position));

        address.setText(for_add.get(position));



        return rowView;

    }

}
