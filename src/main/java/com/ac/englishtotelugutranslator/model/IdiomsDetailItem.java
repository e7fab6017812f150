/*
 * One idiom and its meaning, read from the idioms table and shown by IdiomsDetailAdapter.
 */
package com.ac.englishtotelugutranslator.model;

public class IdiomsDetailItem {
    public String Idiom;
    public String Meaning;

    public IdiomsDetailItem(String Idiom, String Meaning) {
        this.Idiom = Idiom;
        this.Meaning = Meaning;
    }
}
