package com.ac.englishtotelugutranslator.model;

import java.io.Serializable;

/**
 * A word and its Telugu meaning; Fav is "1" for a favourite.
 */
public class ListItem implements Serializable {
    public String EnglishWord;
    public String TeluguWord;
    public String WordId;
    public String Fav;

    public ListItem(String EnglishWord, String TeluguWord, String WordId, String Fav) {
        this.EnglishWord = EnglishWord;
        this.TeluguWord = TeluguWord;
        this.WordId = WordId;
        this.Fav = Fav;
    }
}
