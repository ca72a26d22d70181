/*
 * Array adapter that shows each string of the given list as one row of text.
 */
package com.torvivan.urdugooglemap.atoz;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torvivan.urdugooglemap.R;

import java.util.ArrayList;

public class CategoryList extends ArrayAdapter<String>
{
    private final Activity Context;
    private final ArrayList<String> web;

    public CategoryList(Activity context,ArrayList<String> web)
    {
        super(context, R.layout.list_single, web);
        this.Context=context;
        this.web=web;
    }

    /**
     * Inflates list_single1 anew on every call without reusing the recycled view, then writes
     * web's entry at position into its category text view. The list_single layout given to the
     * superclass is not used by this override.
     */
    public View getView(final int position, View view, ViewGroup parent)
    {
        final LayoutInflater inflater1 = Context.getLayoutInflater();
        View rowView= inflater1.inflate(R.layout.list_single1, null, true);
        final TextView txtTitle = (TextView) rowView.findViewById(R.id.category);
        txtTitle.setText(web.get(position));
        return rowView;
    }
}
