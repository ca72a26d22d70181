/*
 * Shows the places saved in Database and keeps the list in step with it. Rows are addressed by
 * position: a tap reads that row's id, photo reference and distance, and a long press deletes that
 * row. load rebuilds the adapter from fresh reads after every change and on every resume.
 */
package com.torvivan.urdugooglemap.favourite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torvivan.urdugooglemap.R;
import com.torvivan.urdugooglemap.placedetail.Database;

/**
 * The saved favourites: a tap opens a place's detail, a long press removes it.
 */
public class FavouriteList extends AppCompatActivity {
    Database database;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        database = new Database(this);
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position j of the list is row j of every Database list, so all three extras
                // belong to the same saved place.
                startActivity(new Intent(FavouriteList.this, FavouritePlaceDetail.class)
                        .putExtra("place_id", database.getid(position))
                        .putExtra("photo_reference", database.getPhotoref().get(position))
                        .putExtra("distance", database.getDistance().get(position)));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Deletes by row position, not by id. load then rereads, so positions match the
                // rows again.
                database.remove1(position);
                load();
                // Returning true consumes the long press, so no tap follows it.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereading here picks up places added or removed on the detail screen while this one was
        // hidden.
        load();
    }

    void load() {
        listView.setAdapter(new CustomList1(this, database.getlist1(), database.getlist2(), database.getPhotoref(), database.getDistance()));
    }
}
