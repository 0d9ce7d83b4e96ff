package app.analytics;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch event without reacting to it.
public final class NoOpTouchListener implements View.OnTouchListener {
   public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      // Returning true consumes the event, so the view never handles the touch itself.
      return true;
   }
}
