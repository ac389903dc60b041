/*
 * Bottom-sheet fragment that inflates its layout in onCreateView and wires the views in
 * onViewCreated. The list gets a vertical LinearLayoutManager and an adapter over
 * ItemListHolder.items.
 */
package quran.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milevex.surahwaqiah.R;

import sheet.BaseFragment;

import data.ItemListHolder;

import adapter.AppEntryAdapter;

import java.util.ArrayList;

/**
 * Bottom sheet that shows ItemListHolder.items in a vertical list through an AppEntryAdapter.
 */
public class ListPageFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public Button resetButton;

    @Override
    public final int getTheme(){
        return R.style.CustomBottomSheetDialogTheme;
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.list_page_dialog_sheet, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view) {
        recyclerView = view.findViewById(R.id.pagerecyclerView);
        resetButton = view.findViewById(R.id.resetButton);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // The adapter gets the shared static list as it stands when the view is created.
        ArrayList order = ItemListHolder.items;
        AppEntryAdapter adapter = new AppEntryAdapter(order);
        recyclerView.setAdapter(adapter);

        // Despite its id, this button only closes the sheet and does not change the list.
        resetButton.setOnClickListener(view1 -> dismiss());
    }

}
