/*
 * Shows comments as rows of author first name, updated-at text and comment body, each copied
 * straight into a TextView without formatting. The adapter only displays the list it was given and
 * adds no click handling.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import app.model.Comment;

import com.dev.cccmaster.R;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    private Context context;
    /**
     * This list is shared with the caller; after the caller changes it, a notify call is needed
     * before the rows update.
     */
    private List<Comment> comments;

    public CommentAdapter(Context context, List<Comment> comments){
        this.context = context;
        this.comments = comments;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {

        Comment comment = comments.get(position);
        holder.commentText.setText(comment.getText());
        // The date string is shown exactly as received, so its format is whatever getUpdatedAt
        // returns.
        holder.dateText.setText(comment.getUpdatedAt());
        holder.nameText.setText(comment.getFirstName());

    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_comment_item_row,parent,false);

        return new CommentViewHolder(view);
    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows.
        return (comments != null) ? comments.size() : 0;
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView dateText;
        TextView commentText;

        public CommentViewHolder(View itemView) {
            super(itemView);

            this.nameText = itemView.findViewById(R.id.name_textView);
            this.dateText = itemView.findViewById(R.id.date_textView);
            this.commentText = itemView.findViewById(R.id.comment_textView);
        }
    }
}
