// Stand-in for appcompat-v7's AppCompatActivity, which no registry here serves:
// a FragmentActivity that hands the v7 Toolbar to the platform action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
