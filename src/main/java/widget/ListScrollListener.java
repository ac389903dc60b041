/*
 * On each scroll callback with visible rows, writes the first visible row to Read's seek bar and
 * to preferences. read.isPlaying serves as the guard flag around setProgress.
 */
package widget;

import android.widget.AbsListView;

import com.milevex.surahwaqiah.Read;

/** Keeps Read's seek bar (0..100) at the first visible verse and stores that position. */
public final class ListScrollListener implements AbsListView.OnScrollListener {
    public final Read read;

    /** mode 1, the only one used, is Read's list. */
    public ListScrollListener(int mode, Read read) {
        this.read = read;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Before the first layout nothing is visible yet: the stored position stays for restoring.
        if (visibleItemCount == 0) {
            return;
        }
        // The flag keeps the seek bar's change from moving the list back.
        if (!read.isPlaying) {
            read.isPlaying = true;
            // Integer math over the last index: with 41 verses, row 10 gives 10 * 100 / 40 = 25.
            read.binding.seekBar.setProgress(firstVisibleItem * 100 / (read.arabicVerses.size() - 1));
            read.isPlaying = false;
        }
        read.prefsEditor.putInt("firstVisibleItemPosition", firstVisibleItem);
        // apply writes asynchronously, so calling it on every scroll event does not block the
        // list.
        read.prefsEditor.apply();
    }
}
