// Stand-in for Material's BottomSheetDialogFragment, over the platform DialogFragment.
package sheet;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends DialogFragment {
    public String dialogTag = getClass().getSimpleName();

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated(View view) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        onViewCreated(view);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new SheetDialog(getActivity(), getTheme());
    }

    public Context requireContext() {
        // Can return null here; AndroidX's requireContext throws IllegalStateException instead.
        return getContext();
    }

    public View requireView() {
        // Null when there is no view; AndroidX throws instead.
        return getView();
    }

    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
