/*
 * Shows a vertical list of albums, each row holding a header with the album's name and a nested
 * three-column grid of that album's photos. onCreateViewHolder inflates the section row layout,
 * and the holder looks up the header and the inner RecyclerView once. onBindViewHolder then fills
 * them and attaches a PhotoAdapter for the album at that position.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Album;

import com.dev.cccmaster.R;

import java.util.List;

public class GridSectionAdapter extends RecyclerView.Adapter<GridSectionAdapter.GridSectionViewHolder> {

    public Context context;
    public List<Album> categories;


    public GridSectionAdapter(Context context, List<Album> categories) {
        this.context = context;
        this.categories = categories;


    }

    @NonNull
    @Override
    public GridSectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_item_row, parent, false);
        return new GridSectionViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull GridSectionViewHolder holder, int position) {
        // Every bind builds a new GridLayoutManager and PhotoAdapter, so a recycled holder does
        // not keep the previous album's photos. The PhotoAdapter also gets the album id along with
        // the photo list.
        holder.headerView.setText(categories.get(position).getName());
        holder.innerRecycler.setHasFixedSize(true);
        holder.innerRecycler.setNestedScrollingEnabled(false);
        holder.innerRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        PhotoAdapter adapter;


        adapter = new PhotoAdapter(context, categories.get(position).getPhotos());
        adapter.albumId=categories.get(position).getAlbumId();
        holder.innerRecycler.setAdapter(adapter);

    }




    @Override
    public int getItemCount() {
        // A null album list shows no rows instead of throwing.
        return (categories != null) ? categories.size() : 0;
    }



    public class GridSectionViewHolder extends RecyclerView.ViewHolder {
        public TextView headerView;
        public RecyclerView innerRecycler;

        public GridSectionViewHolder(View itemView) {
            super(itemView);
            innerRecycler =  itemView.findViewById(R.id.item_recyclerView);
            headerView =  itemView.findViewById(R.id.header_textView);
        }
    }

}
