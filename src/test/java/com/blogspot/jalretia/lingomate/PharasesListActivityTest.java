/*
 * Drives the launcher activity under Robolectric and checks the language dialog, the stored
 * language pair, the phrase list, the share chooser and the settings menu. Each test starts the
 * app through StartApp.launch and then reads either the latest AlertDialog or the activity's own
 * views. Preferences written before launch decide whether the dialog appears at start. After OK is
 * pressed, choose idles the main looper so that work posted by the dialog has run before any view
 * is read.
 */
package com.blogspot.jalretia.lingomate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.blogspot.jalretia.lingomate.commons.PreferencesUtil;
import com.blogspot.jalretia.lingomate.spinner.Language;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PharasesListActivityTest {

    /**
     * Robolectric gives each test a fresh application and preferences, so pairs stored here never
     * leak into the next test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static Spinner spinner(AlertDialog dialog, int id) {
        return dialog.findViewById(id);
    }

    /**
     * Selecting by ordinal works because the adapter lists Language.values() in declaration order,
     * so position equals ordinal; for example FRENCH is position 2.
     */
    private static void choose(AlertDialog dialog, Language best, Language learning) {
        spinner(dialog, R.id.best_language_spinner).setSelection(best.ordinal());
        spinner(dialog, R.id.learning_language_spinner).setSelection(learning.ordinal());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Without idling, the heading and list may still show the state from before OK when the
        // assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void firstLaunchAsksForLanguagesWithDefaultsAndShowsBanner() throws Exception {
        PharasesListActivity activity = (PharasesListActivity) StartApp.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Language.ENGLISH, spinner(dialog, R.id.best_language_spinner).getSelectedItem());
        assertEquals(Language.DUTCH, spinner(dialog, R.id.learning_language_spinner).getSelectedItem());
        // With the stub AdView this only proves the banner is in the layout, not that an ad
        // loaded.
        assertNotNull(activity.findViewById(R.id.adView));
    }

    @Test
    public void okStoresChosenPairAndFillsList() throws Exception {
        PharasesListActivity activity = (PharasesListActivity) StartApp.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Spinner best = spinner(dialog, R.id.best_language_spinner);
        // Nine languages in the spinner, and position 2 renders as "French" rather than the enum
        // name FRENCH, which shows the adapter's text overwrite.
        assertEquals(9, best.getCount());
        assertEquals("French", ((TextView) best.getAdapter().getView(2, null, best)).getText().toString());
        choose(dialog, Language.FRENCH, Language.GERMAN);
        assertEquals(Language.FRENCH, PreferencesUtil.getBestLanguagePreference(activity));
        assertEquals(Language.GERMAN, PreferencesUtil.getLearningLanguagePreference(activity));
        assertEquals("Translating from French to German", text(activity.getWindow().getDecorView(), R.id.heading));
        // The French to German pair gives eight rows, more than the six for English to Dutch
        // below, so the row count depends on the pair.
        assertEquals(8, ((ListView) activity.findViewById(R.id.dictionary_listView)).getCount());
    }

    @Test
    public void storedPairShowsListWithoutDialogLeavingOutNullAndOneLetterRows() throws Exception {
        PreferencesUtil.setLanguagePreference(app, Language.ENGLISH, Language.DUTCH);
        PharasesListActivity activity = (PharasesListActivity) StartApp.launch();
        // A null here means no dialog was created at all during this launch, not merely one that
        // was dismissed.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Translating from English to Dutch", text(activity.getWindow().getDecorView(), R.id.heading));
        ListView list = activity.findViewById(R.id.dictionary_listView);
        ListAdapter adapter = list.getAdapter();
        List<String> best = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            best.add(text(adapter.getView(i, null, list), R.id.bestLanguage_textView));
        }
        // The whole list is compared at once, so both the dropped rows and the row order are
        // checked together.
        assertEquals(Arrays.asList("Good morning", "Thank you", "Where is the station?", "How much does it cost?",
                "I don't understand", "Goodbye"), best);
        // Row 5 is "Goodbye"; the row also carries the two language abbreviations next to the
        // texts.
        View row = adapter.getView(5, null, list);
        assertEquals("Tot ziens", text(row, R.id.learningLanguage_textView));
        assertEquals("EN", text(row, R.id.bestLanguageAbbreviation_textView));
        assertEquals("NL", text(row, R.id.learningLanguageAbbreviation_textView));
    }

    @Test
    public void shareButtonOffersRowsLearningSentenceInChooser() throws Exception {
        PreferencesUtil.setLanguagePreference(app, Language.ENGLISH, Language.SPANISH);
        PharasesListActivity activity = (PharasesListActivity) StartApp.launch();
        ListView list = activity.findViewById(R.id.dictionary_listView);
        // Row 1 is "Thank you", so the learning-language sentence shared for Spanish is "Gracias".
        list.getAdapter().getView(1, null, list).findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The same sentence is expected in all three extras, not only in the text.
        for (String extra : new String[] {Intent.EXTRA_SUBJECT, Intent.EXTRA_TEXT, Intent.EXTRA_TITLE}) {
            assertEquals("Gracias", send.getStringExtra(extra));
        }
    }

    @Test
    public void menuReopensDialogWithStoredPairAndListFollowsNewChoice() throws Exception {
        PreferencesUtil.setLanguagePreference(app, Language.SPANISH, Language.SWEDISH);
        PharasesListActivity activity = (PharasesListActivity) StartApp.launch();
        // clickMenuItem returns true only if the activity handled the settings item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Language.SPANISH, spinner(dialog, R.id.best_language_spinner).getSelectedItem());
        assertEquals(Language.SWEDISH, spinner(dialog, R.id.learning_language_spinner).getSelectedItem());
        choose(dialog, Language.SPANISH, Language.ITALIAN);
        assertEquals("Translating from Spanish to Italian", text(activity.getWindow().getDecorView(), R.id.heading));
        ListView list = activity.findViewById(R.id.dictionary_listView);
        assertEquals("Buongiorno", text(list.getAdapter().getView(0, null, list), R.id.learningLanguage_textView));
    }

    @Test
    public void onlyOneStoredLanguageStillAsksAndPreselectsIt() throws Exception {
        // Writes the raw preferences file with only the best language set, leaving the learning
        // language absent, so the activity still asks; the learning spinner falls back to its
        // DUTCH default.
        app.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit().putString("BEST_LANGUAGE", "GERMAN").commit();
        StartApp.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Language.GERMAN, spinner(dialog, R.id.best_language_spinner).getSelectedItem());
        assertEquals(Language.DUTCH, spinner(dialog, R.id.learning_language_spinner).getSelectedItem());
    }
}
