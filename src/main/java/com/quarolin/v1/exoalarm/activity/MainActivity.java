/*
 * Hosts the alarm screen by adding the AlarmFragment to the window's content view on first
 * creation only. After recreation the fragment manager restores the fragment itself, so adding it
 * again would create a duplicate.
 */
package com.quarolin.v1.exoalarm.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quarolin.v1.exoalarm.fragment.AlarmFragment;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, AlarmFragment.create())
                    .commit();
        }
    }
}
