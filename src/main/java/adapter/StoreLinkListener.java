package adapter;

import android.view.View;

import model.AppEntry;

/**
 * Both modes open the same store page. AppEntryAdapter passes 0 for the rate button and 1 for the
 * whole row.
 */
public final class StoreLinkListener implements View.OnClickListener {
    public final AppEntryAdapter adapter;
    public final AppEntry item;
    public final int mode;

    public StoreLinkListener(AppEntryAdapter adapter, AppEntry item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AppEntryAdapter.openStoreLink(view, item);
                break;
            default:
                AppEntryAdapter.openStoreLink(view, item);
        }
    }

}
