/*
 * Shows plain strings in a RecyclerView, one row per string with its text and an arrow image from
 * the row layout. No click handling is set here, and a null list gives zero rows.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.dev.cccmaster.R;

import java.util.List;

public class PreferenceAdapter extends RecyclerView.Adapter<PreferenceAdapter.PreferenceViewHolder> {
    public Context context;
    public List<String> items;


    public PreferenceAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public PreferenceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preference_item_row, parent, false);
        return new PreferenceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceViewHolder holder, int position) {
        String item = items.get(position);

        // Rows keep list order, so position n shows items.get(n) unchanged.
        holder.nameText.setText(item);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class PreferenceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView arrowImage;

        public PreferenceViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.item_name);
            // Only looked up; its image comes from the layout and nothing here changes it.
            arrowImage = view.findViewById(R.id.next_imageView);
        }
    }
}
