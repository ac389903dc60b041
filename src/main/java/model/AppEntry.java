/*
 * Immutable entry whose title and subtitle are string resource ids, not text, so readers must
 * resolve them, as AppEntryAdapter does through TextView.setText(int).
 */
package model;

/** A row of the more-apps sheet: image, title and subtitle resources, and the store package. */
public final class AppEntry {
    public final int imageResId;
    public final int title;
    public final int subtitle;
    public final String packageId;

    public AppEntry(int imageResId, int title, int subtitle, String packageId) {
        this.imageResId = imageResId;
        this.title = title;
        this.subtitle = subtitle;
        this.packageId = packageId;
    }
}
