package app.ui.widgets;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns touch events on a list into click and long-click callbacks using a GestureDetector.
 */
public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    public interface TouchActionListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
    public TouchActionListener listener;
    public GestureDetector gestureDetector;


    public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, TouchActionListener listener) {
            // The listener may be null; both callbacks check it before calling it.
            this.listener = listener;

            gestureDetector = new GestureDetector(context,new GestureDetector.SimpleOnGestureListener(){

                // Report every single tap so it is handled as an item click.
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes onTouchEvent report the finished tap, and onInterceptTouchEvent relies on
                    // that to fire onItemClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child =recyclerView.findChildViewUnder(e.getX(),e.getY());
                    if(child != null && RecyclerItemTouchListener.this.listener!= null){
                        RecyclerItemTouchListener.this.listener.onItemLongClick(child,recyclerView.getChildAdapterPosition(child));
                    }
                }
            });

    }
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            View child =recyclerView.findChildViewUnder(motionEvent.getX(),motionEvent.getY());
            // A click fires only when a child lies under the touch, a listener is set, and the
            // detector reports a completed tap. Otherwise onInterceptTouchEvent returns false.
            if(child != null && listener!= null && gestureDetector.onTouchEvent(motionEvent)){
                listener.onItemClick(child,recyclerView.getChildAdapterPosition(child));
                return true;
            }
            return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
