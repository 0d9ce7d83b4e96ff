/*
 * Shows a Material alert dialog when an RxJava observer subscribes, and routes button clicks back
 * through that subscription's emitter. The constructor captures every dialog setting. subscribe
 * builds and shows the dialog from those settings and gives each button a DialogResultListener
 * bound to the same emitter, so the chosen button decides what the stream receives.
 */
package app.analytics;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.context.util.DialogResultListener;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AlertDialogShower implements ObservableOnSubscribe<Boolean> {
   public final Context context;
   public final String title;
   public final String message;
   public final boolean cancelable;
   public final String positiveButtonText;
   public final String negativeButtonText;

   @Override
   public final void subscribe(ObservableEmitter<Boolean> emitter) {
      Context context = this.context;
      String title = this.title;
      String message = this.message;
      boolean cancelable = this.cancelable;
      String positiveButtonText = this.positiveButtonText;
      String negativeButtonText = this.negativeButtonText;
      AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context).setTitle(title);
      builder.setMessage(message);
      builder.setCancelable(cancelable);
      // Both listeners share the emitter and differ only in the code 2 or 3 passed along, which
      // keeps the positive and negative buttons distinguishable to DialogResultListener.
      DialogResultListener positiveListener = new DialogResultListener(emitter, 2);
      builder.setPositiveButton(positiveButtonText, positiveListener);
      DialogResultListener negativeListener = new DialogResultListener(emitter, 3);
      builder.setNegativeButton(negativeButtonText, negativeListener);
      builder.show();
   }

   public AlertDialogShower(Context context, String title, String message, boolean cancelable, String positiveButtonText, String negativeButtonText) {
      this.context = context;
      this.title = title;
      this.message = message;
      this.cancelable = cancelable;
      this.positiveButtonText = positiveButtonText;
      this.negativeButtonText = negativeButtonText;
   }
}
