/*
 * Builds a plain-text message from the row's displayed verse and translation, the app name, the
 * verse position and a share message, then opens the system share chooser with it through the
 * adapter's context.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.milevex.surahwaqiah.R;

public final class ShareClickListener implements View.OnClickListener {
    public final VerseAdapter adapter;
    public final RowHolder holder;
    public final int position;
    @Override
    public final void onClick(View view) {
        Context context = adapter.context;
        // This reads the displayed text, so the title includes any position suffix that
        // VerseAdapter added.
        String versify = holder.titleView.getText()
                .toString();
        String translation = holder.subtitleView.getText()
                .toString();
        // The position is appended as given, after the Arabic word for verse. Lines are joined
        // with newlines, with a blank line before the share message.
        String content = versify + "\n" +
                translation +
                "\n" +
                context.getString(R.string.app_name)+"  "+"آية "+position + "\n\n"+
                context.getString(R.string.share_message);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        // createChooser makes the system show the app picker each time instead of using a
        // remembered default.
        context.startActivity(Intent.createChooser(intent, "Share Using"));
    }

    public ShareClickListener(VerseAdapter adapter, RowHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
