/*
 * Immutable pair read by VerseAdapter and the search filter, which call equals and contains on
 * these fields.
 */
package model;

/** A verse of Read's list: the Arabic text as title, its translation as subtitle. */
public final class VerseItem {
    public final String title;
    public final String subtitle;

    public VerseItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
