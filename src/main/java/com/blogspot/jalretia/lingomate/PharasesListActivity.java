package com.blogspot.jalretia.lingomate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.blogspot.jalretia.lingomate.commons.PreferencesUtil;
import com.blogspot.jalretia.lingomate.db.DictionaryDAO;
import com.blogspot.jalretia.lingomate.spinner.Language;
import com.blogspot.jalretia.lingomate.spinner.LanguagesSpinnerAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Main screen. It lists translation pairs for the stored best and learning languages. If either
 * language is missing, it asks for both first.
 */
public class PharasesListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // setWordsList reads both preferences without a null check. On first launch the list is
        // filled only after the dialog's OK.
        if (!PreferencesUtil.isLanguagePreferenceExist(this)) {
            //Language hasnt set yet, show dialog to the user
            showLanguageSelectionDialog();
        } else {
            //Language preference exist, populate list
            setWordsList();
        }

        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device. e.g.
        // "Use AdRequest.Builder.addTestDevice("ABCDEF012345") to get test ads on this device."
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("3B33B7FF5B25E57F967F1217D1EF2875")
                .build();

        // Start loading the ad.
        mAdView.loadAd(adRequest);
    }

    /**
     * Both spinners share one adapter. The OK handler treats spinner position i as
     * Language.values()[i], so the adapter must list languages in enum order.
     */
    private void showLanguageSelectionDialog() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.best_language_selection_layout, null);
        final Spinner bestLanguageSpinner = promptsView.findViewById(R.id.best_language_spinner);
        final Spinner learningLanguageSpinner = promptsView.findViewById(R.id.learning_language_spinner);
        LanguagesSpinnerAdapter spinnerArrayAdapter = new LanguagesSpinnerAdapter(this);
        bestLanguageSpinner.setAdapter(spinnerArrayAdapter);
        learningLanguageSpinner.setAdapter(spinnerArrayAdapter);

        //check if preference exist, if it does set selection
        Language bestLanguage = PreferencesUtil.getBestLanguagePreference(this);
        Language learningLanguage = PreferencesUtil.getLearningLanguagePreference(this);
        // With no stored choice, the first enum constant is the best language and the second is
        // the learning language.
        if (bestLanguage == null) {
            bestLanguage = Language.values()[0];
        }
        if (learningLanguage == null) {
            learningLanguage = Language.values()[1];
        }
        bestLanguageSpinner.setSelection(spinnerArrayAdapter.getPosition(bestLanguage));
        learningLanguageSpinner.setSelection(spinnerArrayAdapter.getPosition(learningLanguage));
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Spinner positions index straight into values(), so reordering the enum changes
                // which language each position saves.
                Language[] languagesIndex = Language.values();
                Language bestLanguage = languagesIndex[bestLanguageSpinner.getSelectedItemPosition()];
                Language learningLanguage = languagesIndex[learningLanguageSpinner.getSelectedItemPosition()];
                PreferencesUtil.setLanguagePreference(PharasesListActivity.this, bestLanguage, learningLanguage);
                setWordsList();
            }

        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Set after show(). Touching outside the dialog does not dismiss it.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Fills the heading and list from the stored preferences, so both must be set. Each OK in the
     * dialog calls this again, which replaces the adapter with a new cursor and closes the old one.
     */
    private void setWordsList() {
        Language bestLanguage = PreferencesUtil.getBestLanguagePreference(this);
        Language learningLanguage = PreferencesUtil.getLearningLanguagePreference(this);
        final TextView headingTextView = findViewById(R.id.heading);
        headingTextView.setText(String.format("Translating from %s to %s", bestLanguage.getLanguage(), learningLanguage.getLanguage()));
        final ListView dictionaryListView = findViewById(R.id.dictionary_listView);
        Cursor c = DictionaryDAO.getTranslations(this);
        // Flags 0 means the adapter neither requeries nor observes content changes. A new language
        // choice needs a new cursor from setWordsList.
        CursorAdapter cursorAdapter = new CursorAdapter(this, c, 0) {

            /**
             * Makes a new view to hold the data pointed to by cursor.
             *
             * @param context Interface to application's global information
             * @param cursor  The cursor from which to get the data. The cursor is already
             *                moved to the correct position.
             * @param parent  The parent to which the new view is attached to
             * @return the newly created view.
             */
            @Override
            public View newView(Context context, Cursor cursor, ViewGroup parent) {
                return LayoutInflater.from(context).inflate(
                        R.layout.translation_row, parent, false);
            }

            /**
             * Bind an existing view to the data pointed to by cursor
             *
             * @param view    Existing view, returned earlier by newView
             * @param context Interface to application's global information
             * @param cursor  The cursor from which to get the data. The cursor is already moved to
             *                the correct position.
             */
            @Override
            public void bindView(View view, Context context, Cursor cursor) {
                TextView bestLanguageTextView = view.findViewById(R.id.bestLanguage_textView);
                TextView learningLanguageTextView = view.findViewById(R.id.learningLanguage_textView);
                TextView bestLanguageAbbreviationTextView = view.findViewById(R.id.bestLanguageAbbreviation_textView);
                TextView learningLanguageAbbreviationTextView = view.findViewById(R.id.learningLanguageAbbreviation_textView);
                ImageView shareButton = view.findViewById(R.id.share_button);
                Language bestLanguage = PreferencesUtil.getBestLanguagePreference(context);
                Language learningLanguage = PreferencesUtil.getLearningLanguagePreference(context);
                // Column names are the lower-cased enum names, so ENGLISH reads "english".
                // Preferences are re-read for every row and must still match the columns the
                // cursor selected. Otherwise getColumnIndexOrThrow throws.
                final String bestLanguageSentence = cursor.getString(cursor.getColumnIndexOrThrow(bestLanguage.toString().toLowerCase()));
                final String translationSentence = cursor.getString(cursor.getColumnIndexOrThrow(learningLanguage.toString().toLowerCase()));
                bestLanguageTextView.setText(bestLanguageSentence);
                learningLanguageTextView.setText(translationSentence);
                bestLanguageAbbreviationTextView.setText(bestLanguage.getAbbreviation());
                learningLanguageAbbreviationTextView.setText(learningLanguage.getAbbreviation());
                shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the learning-language sentence is shared. It goes in as subject,
                        // text and title.
                        String shareBody = translationSentence;
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareBody);
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        sharingIntent.putExtra(Intent.EXTRA_TITLE, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_using)));
                    }
                });
            }
        };
        if (dictionaryListView.getAdapter() != null) {
            ((CursorAdapter) dictionaryListView.getAdapter()).changeCursor(null);
        }
        dictionaryListView.setAdapter(cursorAdapter);
    }

    @Override
    protected void onDestroy() {
        // Closes the list's cursor and its database.
        ListView dictionaryListView = findViewById(R.id.dictionary_listView);
        if (dictionaryListView.getAdapter() != null) {
            ((CursorAdapter) dictionaryListView.getAdapter()).changeCursor(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Reopens the language dialog preselected with the current choices.
            showLanguageSelectionDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
