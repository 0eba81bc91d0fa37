/*
 * Shows one row per album section, with the section name as the header and a vertical list of its
 * songs below it, each list served by its own LikedSongRowAdapter. The static selectedSection and
 * selectedItem hold the last tapped section and row. LikedSongRowAdapter writes them on each tap,
 * and this adapter reads them whenever it binds a section.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AlbumDetail;

import com.dev.cccmaster.R;

import java.util.List;

public class LinearSectionAdapter extends RecyclerView.Adapter<LinearSectionAdapter.LinearSectionViewHolder> {

    public Context context;
    public List<AlbumDetail> sections;
    // Section and item of the last clicked song, shared with the inner adapters
    public static int selectedSection=-1;
    /**
     * Row inside the selected section. It starts at 0 and only means something once
     * selectedSection is no longer -1.
     */
    public static int selectedItem;

    public LinearSectionAdapter(Context context, List<AlbumDetail> sections) {
        this.context = context;
        this.sections = sections;


    }

    @NonNull
    @Override
    public LinearSectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_item_row, parent, false);
        return new LinearSectionViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull LinearSectionViewHolder holder, int position) {
        holder.headerView.setText(sections.get(position).getName());
        holder.innerRecycler.setHasFixedSize(true);
        // The inner list does not scroll on its own, so scrolling is left to the outer list.
        holder.innerRecycler.setNestedScrollingEnabled(false);
        holder.innerRecycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));

        // A new adapter on every bind, so earlier per-instance selection is lost. The medium image
        // URL is passed as imageUrl and ends up in each playlist Song.
        LikedSongRowAdapter adapter = new LikedSongRowAdapter(context, sections.get(position).getSongs(),sections.get(position).getMediumImageUrl());
        // The inner adapter compares this index with selectedSection when one of its rows is
        // tapped.
        adapter.sectionIndex = position;


        // Only the selected section's adapter is given selectedItem.
        if (selectedSection == position){
            // This runs on the new adapter before it is attached to the inner list.
            adapter.notifyItemChanged(selectedItem);
        }

        holder.innerRecycler.setAdapter(adapter);



    }




    @Override
    public int getItemCount() {
        // A null section list shows no rows.
        return (sections != null) ? sections.size() : 0;
    }



    public class LinearSectionViewHolder extends RecyclerView.ViewHolder {
        public TextView headerView;
        public RecyclerView innerRecycler;

        public LinearSectionViewHolder(View itemView) {
            super(itemView);
            innerRecycler =  itemView.findViewById(R.id.item_recyclerView);
            headerView =  itemView.findViewById(R.id.header_textView);
        }
    }

}
