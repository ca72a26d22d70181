/*
 * Lists the categories of one place type, read from DatabaseHelper1, and opens PlaceList for the
 * tapped one. The same list object backs both the adapter and the click handler, so a row position
 * always names the category shown in that row.
 */
package com.torvivan.urdugooglemap.atoz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torvivan.urdugooglemap.DatabaseHelper1;
import com.torvivan.urdugooglemap.R;
import com.torvivan.urdugooglemap.list.PlaceList;

import java.util.ArrayList;

/**
 * The categories A to Z of the place type at extra "position"; a tap lists the places of one.
 */
public class Categories extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // A missing position extra falls back to 0, the first type.
        final ArrayList<String> categories = new DatabaseHelper1(this).getlist1(getIntent().getIntExtra("position", 0));
        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(new CategoryList(this, categories));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String category = categories.get(position);
                // status 0 marks a category search. Here position is the row in the category list,
                // not the type index: e.g. cafe at row 1 sends 1, with cafe as type, keyword and
                // name.
                startActivity(new Intent(Categories.this, PlaceList.class).putExtra("status", 0).putExtra("position", position)
                        .putExtra("type", category).putExtra("keyword", category).putExtra("name", category));
            }
        });
    }
}
