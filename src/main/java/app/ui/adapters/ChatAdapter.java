/*
 * Renders a chat as a RecyclerView with two row kinds: messages whose sender is "artist" use the
 * received layout, and all other senders use the sent layout. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder casts back to it and sets
 * the message text. addMessage and removeLastMessage change the list passed to the constructor and
 * then redraw the whole list.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.cccmaster.R;

import app.model.ChatMessage;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ChatMessage> messages;
    /**
     * View type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder.
     */
    public static final int VIEW_TYPE_SENT = 1;
    public static final int VIEW_TYPE_RECEIVED = 2;

    public ChatAdapter(Context context, List<ChatMessage> messages) {
        this.messages = messages;
    }
    @Override
    public int getItemCount() {
        return messages.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Exact, case-sensitive match: "Artist" counts as sent. A null sender throws
        // NullPointerException.
        if(messages.get(position).getSender().equals("artist"))
            return VIEW_TYPE_RECEIVED;
        else
            return VIEW_TYPE_SENT;
    }
    public int getMessageCount() {
        return messages.size();
    }

    /**
     * Removes the newest message; on an empty list the index is -1 and remove throws
     * IndexOutOfBoundsException, so check getMessageCount first.
     */
    public void removeLastMessage(){
        messages.remove(messages.size()-1);
        // notifyDataSetChanged rebinds every visible row; without a notify call the RecyclerView
        // would not show the change.
        notifyDataSetChanged();
    }
    public void addMessage(ChatMessage message){
        // Appends at the end, so the message shows at the bottom; a fixed-size list here would
        // throw UnsupportedOperationException.
        messages.add(message);
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_SENT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.send_msg_item_row, parent, false);
            return new SentMessageViewHolder(view);
        } else if (viewType == VIEW_TYPE_RECEIVED) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.received_msg_item_row, parent, false);
            return new ReceivedMessageViewHolder(view);
        }
        // getItemViewType only returns 1 or 2, so this null return is reached only for other view type
        // values.
        return null;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatMessage item = messages.get(position);

        // The cases must stay in step with the types from getItemViewType and the holders created for them;
        // otherwise the casts fail.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_SENT:
                ((SentMessageViewHolder) holder).bind(item);
                // Without this break the sent case would fall through and cast the holder to
                // ReceivedMessageViewHolder.
                break;

            case VIEW_TYPE_RECEIVED:
                ((ReceivedMessageViewHolder) holder).bind(item);
        }
    }

    public class SentMessageViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView messageText;

        public SentMessageViewHolder(View view) {
            super(view);
            // Only the body view is looked up, so timeText stays null and bind uses messageText
            // alone.
            messageText = view.findViewById(R.id.message_body);
        }

        public void bind(ChatMessage message) {
            messageText.setText(message.getMessage());
        }
    }

    public class ReceivedMessageViewHolder extends RecyclerView.ViewHolder {
        public TextView senderText;
        public TextView timeText;
        public TextView messageText;
        public ImageView avatarImage;

        public ReceivedMessageViewHolder(View view) {
            super(view);
            messageText = view.findViewById(R.id.message_body);
        }

        public void bind(ChatMessage message) {
            messageText.setText(message.getMessage());
        }
    }
}
