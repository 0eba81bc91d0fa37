/*
 * Callback for a tapped list row, given the row view and its position.
 */
package app.ui.widgets;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
