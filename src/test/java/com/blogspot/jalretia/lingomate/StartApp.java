/*
 * Starts the launcher activity as a device launcher would and prints the visible text of its
 * window and of any dialog that is showing. launch resolves the MAIN/LAUNCHER activity from the
 * manifest and is also used by PharasesListActivityTest, so both run the same start path.
 */
package com.blogspot.jalretia.lingomate;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: the app's start under Robolectric, its host here. `mvn -q test -Dtest=StartApp`
 * starts the launcher activity as the launcher would and prints the text that the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Starts the package's MAIN/LAUNCHER activity, as the launcher does. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This gives null if the manifest declares no launcher activity, and the next line would
        // then throw.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and makes the window visible, so a dialog shown at
        // start already exists on return.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("Started " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        // getLatestDialog also finds an AlertDialog, so the language dialog is printed when it is
        // open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Walks the tree depth first. Spinner is tested before ViewGroup so its items print as one
     * line, with the selected one in brackets, for example " English [Dutch]". Empty TextViews and
     * views of any other kind print nothing.
     */
    private static void print(View view) {
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < spinner.getCount(); i++) {
                items.append(i == spinner.getSelectedItemPosition() ? " [" : " ")
                        .append(((TextView) spinner.getAdapter().getView(i, null, spinner)).getText())
                        .append(i == spinner.getSelectedItemPosition() ? "]" : "");
            }
            System.out.println("  spinner:" + items);
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
