/*
 * Binds ItemSettings results into rows through SearchResultViewHolder; the adapter holds the
 * result list and the click listener, and each holder reads that listener when tapped.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.dev.cccmaster.R;

import app.model.ItemSettings;
import app.ui.widgets.OnItemClickListener;

import java.util.List;

/**
 * Search result list. Each row shows the result's name and type, and a tap goes to the listener.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder> {
    public Context context;
    /**
     * A null list gives zero rows; changes to it show only after the owner calls a notify method.
     */
    public List<ItemSettings> results;
    public OnItemClickListener listener;


    public SearchResultAdapter(Context context, List<ItemSettings> results) {
        this.context = context;
        this.results = results;
    }

    @NonNull
    @Override
    public SearchResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_row, parent, false);
        return new SearchResultViewHolder(view);
    }

    /**
     * May be called before or after rows are bound, since holders read the field at click time;
     * null turns taps off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(@NonNull SearchResultViewHolder holder, int position) {
        ItemSettings item = results.get(position);
        holder.titleText.setText(item.getName());
        holder.typeText.setText(item.getType());
    }

    @Override
    public int getItemCount() {
        return results != null ? results.size() : 0;
    }

    public class SearchResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleText;
        public TextView typeText;

        public SearchResultViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.search_textView);
            typeText = view.findViewById(R.id.type_textView);
            // The holder registers itself once, at creation, as the click listener for the whole
            // row.
            view.setOnClickListener(this);

        }
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position is read at click time and passed unchanged, including NO_POSITION
                // (-1) while a layout update is pending.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
