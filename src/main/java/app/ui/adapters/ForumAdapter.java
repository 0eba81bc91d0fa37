/*
 * Lists forum topics in a RecyclerView; each row shows title, HTML-rendered description, creation
 * date, category, and view and comment counts. Row taps go to an optional OnItemClickListener with
 * the row's adapter position.
 */
package app.ui.adapters;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.dev.cccmaster.R;

import app.model.ForumTopic;
import app.ui.widgets.OnItemClickListener;

import java.util.List;

public class ForumAdapter extends RecyclerView.Adapter<ForumAdapter.ForumViewHolder> {
    public Context context;
    public List<ForumTopic> forums;
    public OnItemClickListener listener;

    public ForumAdapter(Context context, List<ForumTopic> forums) {
        this.context = context;
        this.forums = forums;
    }

    @NonNull
    @Override
    public ForumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_row, parent, false);
        return new ForumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ForumViewHolder holder, int position) {
        ForumTopic item = forums.get(position);
        holder.titleText.setText(item.getTitle());
        Log.e("cc",""+item.getDescription());
        // Html.fromHtml turns the description's markup into a styled Spanned, so formatting such
        // as bold survives in the TextView.
        Spanned description = Html.fromHtml(item.getDescription());
        // setTextSize uses sp by default, so this is 10 sp, set again on every bind and overriding
        // the layout's size.
        holder.contentText.setTextSize(10);
        holder.contentText.setText(description);
        holder.dateText.setText(item.getCreatedAt());
        holder.categoryText.setText(item.getCategory());
        // toString is needed because TextView.setText(int) would treat a number as a string
        // resource id; a null count throws NullPointerException here.
        holder.viewCountText.setText(item.getNbView().toString());
        holder.commentCountText.setText(item.getNbComments().toString());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never reads it.
        return forums != null ? forums.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class ForumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleText;
        public TextView categoryText;
        public TextView dateText;
        public TextView commentCountText;
        public TextView viewCountText;
        public TextView contentText;

        public ForumViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.forumtitle_textView);
            contentText = view.findViewById(R.id.forumContent_textView);
            dateText = view.findViewById(R.id.forumDate_textView);
            categoryText = view.findViewById(R.id.forumCategory_textView);
            viewCountText = view.findViewById(R.id.nbre_view_textView);
            commentCountText = view.findViewById(R.id.nbre_comment_textView);
            // The whole row is clickable; the holder reads the adapter's listener field at click
            // time, so a listener set after binding still works.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
