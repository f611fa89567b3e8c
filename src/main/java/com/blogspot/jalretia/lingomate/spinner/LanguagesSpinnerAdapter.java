/*
 * Backs the language spinners with every Language, letting ArrayAdapter inflate and recycle the
 * standard spinner rows, then overwriting each row's text with the language's readable name
 * instead of the enum's toString text.
 */
package com.blogspot.jalretia.lingomate.spinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Lists every Language in declaration order, so position i is Language.values()[i], shown by its
 * readable name.
 */
public class LanguagesSpinnerAdapter extends ArrayAdapter<Language> {

    public LanguagesSpinnerAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item, Language.values());
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return showName(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return showName(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * The cast holds because both android.R.layout spinner layouts set above are a single
     * TextView; a custom row layout would break it.
     */
    private View showName(View view, int position) {
        ((TextView) view).setText(getItem(position).getLanguage());
        return view;
    }
}
