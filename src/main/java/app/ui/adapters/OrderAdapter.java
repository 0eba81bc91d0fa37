/*
 * Lists past orders. Each row shows the first line item's name, the order number, a formatted
 * creation date and a status button whose background and label follow the order's status. The
 * status string is first mapped onto the private Status enum, then the switch picks the drawable
 * and text, so a new status needs a branch in both places. Tapping a row opens
 * HistoryShoppedProductDetailActivity with the whole order under the "COMMANDE" extra.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import app.model.Order;
import app.ui.widgets.DateUtil;

import com.dev.cccmaster.R;
import com.dev.cccmaster.View.Activities.HistoryShoppedProductDetailActivity;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    private Context context;
    private List<Order> orders;

    /**
     * Local names for the status strings. onHold stands for "on-hold", which is not a valid Java
     * identifier.
     */
    private enum Status {completed, processing, pending, onHold, cancelled, trash, failed, refunded}

    public OrderAdapter(Context context, List<Order> orderList) {
        this.context = context;
        this.orders = orderList;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {

        // Declared final so the click listener below can capture it; each bind installs a new
        // listener for that row's order.
        final Order order = orders.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putExtra with an object only compiles for a Serializable or Parcelable type, so
                // Order must remain one of these.
                context.startActivity(new Intent(context, HistoryShoppedProductDetailActivity.class)
                .putExtra("COMMANDE", order));

            }
        });

        // This needs at least one line item, since an empty list throws IndexOutOfBoundsException.
        // Only the first item's name is shown, even when the order has several.
        holder.productName.setText(order.getLineItems().get(0).getName());
        holder.totalText.setText("Commandes n°: "+order.getId());
        holder.dateText.setText(DateUtil.format(order.getDateCreated()));

        //order status
        String statusText = order.getStatus();

        // unknown statuses are shown like pending ones
        Status status = Status.pending;
        // Each test is written as literal.equals(statusText), so a null status fails every test
        // and keeps pending instead of throwing. For example, "on-hold" maps to onHold, while
        // "shipped" stays pending.
        if("completed".equals(statusText)) {
            status = Status.completed;
        }
        else if("processing".equals(statusText)) {
            status = Status.processing;
        }
        else if("pending".equals(statusText)) {
            status = Status.pending;
        }
        else if("on-hold".equals(statusText)) {
            status = Status.onHold;
        }
        else if("canceled".equals(statusText) || "cancelled".equals(statusText)) {
            // Both spellings, "canceled" and "cancelled", select cancelled.
            status = Status.cancelled;
        }
        else if("trash".equals(statusText)) {
            status = Status.trash;
        }
        else if("failed".equals(statusText)) {
            status = Status.failed;
        }
        else if("refunded".equals(statusText)) {
            status = Status.refunded;

        }

        // Every case sets both the background and the text; otherwise a recycled button would keep
        // the previous order's look.
        switch (status){
            case completed:

                // Context.getDrawable needs API level 21 or higher.
                holder.statusButton.setBackground(context.getDrawable(R.drawable.product_completed_status));
                holder.statusButton.setText(context.getString(R.string.completed));
                break;

            case processing:
                holder.statusButton.setBackground(context.getDrawable(R.drawable.product_processing_status));
                holder.statusButton.setText(context.getString(R.string.processing));
                break;


            case pending:
                holder.statusButton.setBackground(context.getDrawable(R.drawable.product_pending_status));
                holder.statusButton.setText(context.getString(R.string.effected));
                break;


            case onHold:
                holder.statusButton.setBackground(context.getDrawable(R.drawable.product_on_hold_status));
                holder.statusButton.setText(context.getString(R.string.onHold));
                break;


            case cancelled:
                holder.statusButton.setBackground(context.getDrawable(R.drawable.product_stoped_status));
                holder.statusButton.setText(context.getString(R.string.canceled));
                break;

            case trash:
                holder.statusButton.setBackground(context.getDrawable(R.drawable.product_trash_status));
                holder.statusButton.setText(context.getString(R.string.deleted));
                break;

            case failed:
                holder.statusButton.setBackground(context.getDrawable(R.drawable.product_failed_status));
                holder.statusButton.setText(context.getString(R.string.failed));
                break;

            case refunded:
                holder.statusButton.setBackground(context.getDrawable(R.drawable.product_refunded_status));
                holder.statusButton.setText(context.getString(R.string.refunded));
                break;

            default:

                holder.statusButton.setBackground(context.getDrawable(R.drawable.product_pending_status));
                holder.statusButton.setText(context.getString(R.string.effected));
                break;
        }
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_shopped_list_item_row,parent,false);
        return new OrderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (this.orders != null) ? this.orders.size() : 0;
    }

    public class OrderViewHolder  extends RecyclerView.ViewHolder{

        public TextView productName;
        public TextView totalText;
        public TextView addressText;
        public TextView dateText;
        public Button statusButton;


        public OrderViewHolder(View itemView) {

            super(itemView);

            this.productName = itemView.findViewById(R.id.nameprod_textView);
            this.dateText = itemView.findViewById(R.id.date_textView);
            this.totalText= itemView.findViewById(R.id.total_textView);
            this.addressText= itemView.findViewById(R.id.address_textView);
            this.statusButton= itemView.findViewById(R.id.status_button);

        }
    }


}
