/*
 * Launches the app's launcher activity with the local server's address stored in youtube_api_url.
 * It then prints the window's view tree depth first. Each visible view gets one line with its
 * class, its resource entry name when it has an id, and its text when it is a TextView. Each level
 * is indented by two more spaces.
 */
package com.quarolin.v1.exoalarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import youtubeapi.PlayListItemsServer;

/**
 * The README's start command (not one of the tests): starts the app from its manifest's launcher activity, as a phone
 * would, with the YouTube Data API stand-in behind it, and prints the views that its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        PlayListItemsServer server = new PlayListItemsServer();
        Context context = RuntimeEnvironment.getApplication();
        // Stored before launch so that the app reads this server's address.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("youtube_api_url", server.getUrl()).commit();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Resolves the launcher class from the manifest, as AlarmListTest does, so the printout
        // follows whichever activity the manifest names.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + launcher.getName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
        server.stop();
    }

    /**
     * A view that is not VISIBLE is skipped together with all its children, so a GONE layout hides
     * its whole subtree.
     */
    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id (View.NO_ID is -1) get no "@name".
        String id = view.getId() > 0 ? " @" + view.getResources().getResourceEntryName(view.getId()) : "";
        // Buttons and CheckBoxes are TextViews too, so their labels print.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
