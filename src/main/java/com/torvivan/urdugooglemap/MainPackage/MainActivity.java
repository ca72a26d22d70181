/*
 * The launcher screen offers three ways onward. A tapped place type opens Categories with that
 * row's index, a search sent from the keyboard opens PlaceList1 with the typed text, and the
 * options menu opens favourites, language or information. Location permission is asked for at
 * start, but nothing here waits for the answer, so the screen behaves the same whether it is
 * granted or not.
 */
package com.torvivan.urdugooglemap.MainPackage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvivan.urdugooglemap.Language;
import com.torvivan.urdugooglemap.R;
import com.torvivan.urdugooglemap.atoz.Categories;
import com.torvivan.urdugooglemap.atoz.Information;
import com.torvivan.urdugooglemap.favourite.FavouriteList;
import com.torvivan.urdugooglemap.list.PlaceList1;

/**
 * The launcher: the six place types, a search field and the options menu.
 */
public class MainActivity extends AppCompatActivity {
    // The same types, in the same order, as PlaceList carries; the index is the category type_id.
    String[] types = {"atm", "restaurant", "college", "hospital", "store", "gas_station"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The place lists need the user's location.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The request code is 0. The answer arrives asynchronously, and nothing in this class
            // handles it.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }

        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, types));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row index is the only extra. Categories reads it as "position" to pick its
                // categories, e.g. row 1, restaurant, gives the restaurant categories.
                startActivity(new Intent(MainActivity.this, Categories.class).putExtra("position", position));
            }
        });

        final EditText search = (EditText) findViewById(R.id.search);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The text is trimmed, so a field holding only spaces counts as empty.
                String text = search.getText().toString().trim();
                if (text.isEmpty()) {
                    // Returning false leaves the editor action unconsumed, and no screen opens.
                    return false;
                }
                // status 1 marks a keyword search. The same text goes into all three extras, e.g.
                // bakery as type, keyword and name.
                startActivity(new Intent(MainActivity.this, PlaceList1.class).putExtra("status", 1)
                        .putExtra("type", text).putExtra("keyword", text).putExtra("name", text));
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.favourites) {
            startActivity(new Intent(this, FavouriteList.class));
        } else if (item.getItemId() == R.id.language) {
            startActivity(new Intent(this, Language.class));
        } else if (item.getItemId() == R.id.information) {
            startActivity(new Intent(this, Information.class));
        } else {
            // Other items, such as the home button, go to the default handling.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
