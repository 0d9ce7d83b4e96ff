package app.useredit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.context.util.ContextUtilsKt;

import app.helpers.BitmapHelpersKt;

/* Left out (see README): the Stripe SDK's own result callbacks, merged into this class.
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;
import com.stripe.android.payments.PaymentFlowResult;
import com.stripe.android.payments.StripeBrowserLauncherActivity;
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherViewModel;
import com.stripe.android.stripe3ds2.transaction.ChallengeResult;
import com.stripe.android.view.AddPaymentMethodActivityStarter;
import com.stripe.android.view.PaymentMethodsActivity;
*/

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/* Left out (see README): import nh.l_2; */

/**
 * One callback for several result sources. The constructor used fixes type, which decides how
 * value and the result are cast.
 */
public final class ActivityResultDispatcher implements ActivityResultCallback<ActivityResult> {
  public final int type;
  public final Object value;

  public ActivityResultDispatcher(UserEditFragment value) {
    this.type = 0;
    this.value = value;
  }

/* Left out (see README): the Stripe SDK's own result callbacks.
  public ActivityResultDispatcher(l_2 value) {
    this.type = 3;
    this.value = value;
  }

  public ActivityResultDispatcher(Stripe3ds2TransactionActivity value) {
    this.type = 4;
    this.value = value;
  }

  public ActivityResultDispatcher(PaymentLauncherViewModel value) {
    this.type = 5;
    this.value = value;
  }

  public ActivityResultDispatcher(StripeBrowserLauncherActivity value) {
    this.type = 2;
    this.value = value;
  }

  public ActivityResultDispatcher(GooglePayPaymentMethodLauncher.ResultCallback value) {
    this.type = 1;
    this.value = value;
  }

  public ActivityResultDispatcher(PaymentMethodsActivity value) {
    this.type = 6;
    this.value = value;
  }
*/

  @Override
  public final void onActivityResult(ActivityResult any) {
    // Each constructor sets type and value together, so the cast of value always matches. A result
    // of the wrong kind fails with ClassCastException.
    switch (this.type) {
      case 0:
        // Reload the profile image that the camera wrote to its file
        UserEditFragment fragment = (UserEditFragment) this.value;
        ActivityResult result = (ActivityResult) any;
        UserEditFragment.Companion companion = UserEditFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Only a successful capture is used; the image is loaded back from the profile image file.
        if (result.getResultCode() != Activity.RESULT_OK) {
          break;
        }
        Context ctx = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
        File file = ContextUtilsKt.getProfileImageFile(ctx);

        Uri mCapturedImageURI = ContextUtilsKt.uriForFile(ctx, file);
        Bitmap bitmap = BitmapHelpersKt.loadBitmap(ctx, mCapturedImageURI);
        // If no bitmap can be loaded, the current profile image and bitmap stay as they are.
        if (bitmap != null) {
          fragment.setBitmap(bitmap);
          fragment.refreshItems();
        }
        break;
/* Left out (see README): the Stripe SDK's own result callbacks.
      case 1:
        GooglePayPaymentMethodLauncher.a((GooglePayPaymentMethodLauncher.ResultCallback) this.value, (GooglePayPaymentMethodLauncher.Result) any);
        return;
      case 2:
        StripeBrowserLauncherActivity.L(
                (StripeBrowserLauncherActivity) this.value, (ActivityResult) any);
        return;
      // Type 3 comes from the l_2 constructor, so value is handed to
      // Stripe3ds2TransactionActivity.O, not to an instance.
      case 3:
        Stripe3ds2TransactionActivity.O((l_2) this.value, (ChallengeResult) any);
        return;
      case 4:
        Stripe3ds2TransactionActivity.L((Stripe3ds2TransactionActivity) this.value, (PaymentFlowResult.Unvalidated) any);
        return;
      case 5:
        ((PaymentLauncherViewModel) this.value).onPaymentFlowResult$payments_core_release((PaymentFlowResult.Unvalidated) any);
        return;
      // Only the PaymentMethodsActivity constructor leads here, as type 6.
      default:
        ((PaymentMethodsActivity) this.value).onAddPaymentMethodResult$payments_core_release((AddPaymentMethodActivityStarter.Result) any);
*/
    }
  }
}
