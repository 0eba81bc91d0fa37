/*
 * Row holder that makes the whole item view clickable and forwards each click to the listener,
 * together with the row's layout position.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.cccmaster.R;

public class ItemClickViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    public TextView nameView;
    public OnItemClickListener listener;
    public ItemClickViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.txtname);
        itemView.setOnClickListener(this);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The listener must be set through setOnItemClickListener before the first click.
        listener.onItemClick(view,getLayoutPosition());
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
