/*
 * An idiom group's id and title from idiom_groups; the id selects its idioms.
 */
package com.ac.englishtotelugutranslator.model;

public class IdiomsItem {
    public String GroupId;
    public String Title;

    public IdiomsItem(String GroupId, String Title) {
        this.GroupId = GroupId;
        this.Title = Title;
    }
}
