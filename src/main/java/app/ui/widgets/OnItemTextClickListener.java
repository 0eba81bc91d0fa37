/*
 * Callback for a tap on a row's text, given the view, a content string and the position.
 */
package app.ui.widgets;

import android.view.View;

public interface OnItemTextClickListener {
    void onItemTextClick(View view, String content, int position);
}
