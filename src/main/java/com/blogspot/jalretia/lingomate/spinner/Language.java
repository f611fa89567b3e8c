/*
 * Lists the offered languages, each with a display name and a two-letter abbreviation.
 */
package com.blogspot.jalretia.lingomate.spinner;

public enum Language {

    /**
     * Order matters: spinner positions index into values(), and the first two constants are the
     * default selections.
     */
    ENGLISH("English","EN"),
    DUTCH("Dutch","NL"),FRENCH("French","FR"),GERMAN("German","DE"),ITALIAN("Italian","IT"),NORWEGIAN("Norwegian","NO"),
    PORTUGUESE("Portuguese","PT"),SPANISH("Spanish","ES"),SWEDISH("Swedish","SV");

    private String abbreviation;
    private String language;

    /**
     * Takes the display name first and the abbreviation second.
     */
    Language(String language, String abbreviation) {
        this.abbreviation = abbreviation;
        this.language = language;

    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getLanguage() {
        return language;
    }

}
