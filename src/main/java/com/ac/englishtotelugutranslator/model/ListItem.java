package com.ac.englishtotelugutranslator.model;

import java.io.Serializable;

/**
 * A word and its meaning; HindiWord holds the Telugu meaning, Fav is "1" for a favourite.
 */
public class ListItem implements Serializable {
    public String EnglishWord;
    public String HindiWord;
    public String WordId;
    public String Fav;

    public ListItem(String EnglishWord, String HindiWord, String WordId, String Fav) {
        this.EnglishWord = EnglishWord;
        this.HindiWord = HindiWord;
        this.WordId = WordId;
        this.Fav = Fav;
    }
}
