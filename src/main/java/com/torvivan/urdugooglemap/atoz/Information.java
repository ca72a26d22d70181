/*
 * Activity that only shows the content_information layout.
 */
package com.torvivan.urdugooglemap.atoz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.torvivan.urdugooglemap.R;

public class Information extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_information);
    }
}
