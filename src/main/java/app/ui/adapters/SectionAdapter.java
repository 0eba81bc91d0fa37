/*
 * Shows albums as sections in a RecyclerView: each row has the album name as a header and its own
 * nested vertical RecyclerView listing that album's videos through a new VideoAdapter.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.dev.cccmaster.R;

import app.model.Album;
import app.model.Video;

import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder> {
    public Context context;
    public List<Album> sections;
    /**
     * Holds the videos of the most recently bound section only; each bind overwrites it.
     */
    public List<Video> sectionItems;


    public SectionAdapter(Context context, List<Album> items) {
        this.context = context;
        this.sections = items;
    }

    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_item_row, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {
        holder.headerText.setText(sections.get(position).getName());
        sectionItems = sections.get(position).getVideos();

        // Tells the inner list that item changes won't change its own size, so it skips relayout
        // of itself.
        holder.itemsRecycler.setHasFixedSize(true);
        // The inner list does not scroll on its own; the outer list handles the gestures.
        holder.itemsRecycler.setNestedScrollingEnabled(false);
        // A new layout manager and adapter are made on every bind, so a recycled row shows the new
        // album's videos instead of the old ones.
        holder.itemsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        VideoAdapter adapter = new VideoAdapter(context, sectionItems);
        holder.itemsRecycler.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        return sections != null ? sections.size() : 0;
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView headerText;
        public RecyclerView itemsRecycler;

        public SectionViewHolder(View view) {
            super(view);
            itemsRecycler = view.findViewById(R.id.item_recyclerView);
            headerText = view.findViewById(R.id.header_textView);
        }
    }
}
