/*
 * Lists two languages and restores the one saved in the private LANGUAGE preferences as the
 * selected row. On each tap it saves the tapped name under the key lang and moves the single
 * selection mark. The lang array and the users list share indexes, and preSelectedIndex carries
 * the selected row from onCreate into the click listener.
 */
package com.torvivan.urdugooglemap;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class Language extends AppCompatActivity {
    SharedPreferences itemselected;
    /**
     * -1 means no row is selected yet.
     */
    int preSelectedIndex=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        final String[] lang={"English","Hindi"};
        ListView listView =(ListView)findViewById(R.id.listview);
        itemselected=getSharedPreferences("LANGUAGE",MODE_PRIVATE);
        // With nothing saved, the default matches neither name, so every row starts unselected.
        String name1=itemselected.getString("lang","");
        final List<UserModel> users=new ArrayList<UserModel>();
        // Rows must be added in the same order as lang, because one list position indexes both.
        users.add(new UserModel(false, "English"));
        users.add(new UserModel(false, "Hindi"));
        for(int i=0;i<lang.length;i++){
            if(name1.equals(lang[i])){
                UserModel currentRecord = users.get(i);
                currentRecord.setSelected(true);
                if (preSelectedIndex > -1) {
                    currentRecord = users.get(preSelectedIndex);
                    currentRecord.setSelected(false);
                    users.set(preSelectedIndex, currentRecord);
                }
                preSelectedIndex = i;
            }
        }
        final CustomAdapter adapter=new CustomAdapter(this,users);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // apply() writes the preference in the background without blocking the click.
                itemselected.edit().putString("lang",lang[position]).apply();
             // Example: with Hindi saved, row 1 starts selected; tapping English saves English,
             // selects row 0, clears row 1 and sets preSelectedIndex to 0.
             UserModel currentRecord = users.get(position);
                currentRecord.setSelected(true);
                users.set(position, currentRecord);
                // The previous pick, when it is another row, is cleared after the new one is set,
                // keeping a single selected row.
                if (preSelectedIndex > -1 && preSelectedIndex != position) {
                    currentRecord = users.get(preSelectedIndex);
                    currentRecord.setSelected(false);
                    users.set(preSelectedIndex, currentRecord);
                }
                preSelectedIndex = position;
                adapter.updateRecords(users);
            }
        });
    }
}
