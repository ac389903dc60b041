// Stand-in for AppCompat's SearchView: a text field whose changes and submits reach the listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    private OnQueryTextListener listener;

    /**
     * Only the text field is built, with no search icon, close button or suggestions, unlike
     * AppCompat's SearchView.
     */
    public SearchView(Context context) {
        super(context);
        AutoCompleteTextView text = new AutoCompleteTextView(context);
        text.setId(androidx.appcompat.R.id.search_src_text);
        text.setSingleLine();
        text.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onQueryTextChange(s.toString());
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        text.setOnEditorActionListener((view, actionId, event) ->
                listener != null && listener.onQueryTextSubmit(view.getText().toString()));
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }
}
