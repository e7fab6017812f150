/*
 * One phrase row with English and Telugu text, built by DatabaseHelper and shown by
 * PharsesAdapter.
 */
package com.ac.englishtotelugutranslator.model;

public class PharsesItem {
    public String EnglishText;
    public String TeluguText;

    public PharsesItem(String EnglishText, String TeluguText) {
        this.EnglishText = EnglishText;
        this.TeluguText = TeluguText;
    }
}
