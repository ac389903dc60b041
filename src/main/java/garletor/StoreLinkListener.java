package garletor;

import android.view.View;

import model.AppEntry;

/**
 * Both modes open the same store page. AyahAdapter passes 0 for the rate button and 1 for the
 * whole row.
 */
public final class StoreLinkListener implements View.OnClickListener {
    public final AyahAdapter adapter;
    public final AppEntry item;
    public final int mode;

    public StoreLinkListener(AyahAdapter adapter, AppEntry item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AyahAdapter.openStoreLink(view, item);
                break;
            default:
                AyahAdapter.openStoreLink(view, item);
        }
    }

}
