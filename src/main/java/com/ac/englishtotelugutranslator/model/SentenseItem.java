/*
 * English text and its Telugu, used for rows from both the sentences and the conversation tables.
 */
package com.ac.englishtotelugutranslator.model;

public class SentenseItem {
    public String EnglishText;
    public String TeluguText;

    public SentenseItem(String EnglishText, String TeluguText) {
        this.EnglishText = EnglishText;
        this.TeluguText = TeluguText;
    }
}
