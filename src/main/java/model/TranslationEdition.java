/*
 * Immutable row built by TranslationLoader.loadEditions, which passes the columns id, language,
 * name, label and description in this same order.
 */
package model;

/** One row of the editions table. */
public final class TranslationEdition {
    public final int id;
    public final String language;
    public final String name;
    public final String label;
    public final String description;

    public TranslationEdition(int id, String language, String name, String label, String description) {
        this.id = id;
        this.language = language;
        this.name = name;
        this.label = label;
        this.description = description;
    }
}
