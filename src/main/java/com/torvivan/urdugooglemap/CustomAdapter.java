/*
 * Binds a list of UserModel rows to single-choice list items. Each item shows the model's name and
 * is checked from its selected flag. The adapter holds the caller's list by reference, so the
 * ListView only redraws after updateRecords or another notifyDataSetChanged.
 */
package com.torvivan.urdugooglemap;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * Adapter of the Language list: each row shows a language name, checked when it is the selected one.
 */
public class CustomAdapter extends BaseAdapter {
    private final Activity activity;
    private List<UserModel> users;

    public CustomAdapter(Activity activity, List<UserModel> users) {
        this.activity = activity;
        this.users = users;
    }

    /**
     * Takes the list and redraws the rows.
     */
    public void updateRecords(List<UserModel> users) {
        // The new list replaces the old one outright, and notifyDataSetChanged then makes the
        // ListView call getCount and getView again.
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // There are no stable ids: the id is just the row position.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // A recycled view is reused as it is and only a missing one is inflated. This platform
            // layout's root is a CheckedTextView, which the cast below relies on.
            view = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        CheckedTextView row = (CheckedTextView) view;
        row.setText(users.get(position).getName());
        row.setChecked(users.get(position).isSelected());
        return view;
    }
}
