/*
 * Reports the outcome of an Rx ephemeral key fetch to a Stripe key update listener. With type 0
 * the received JSON object's text goes to onKeyUpdate; with any other type the value is a
 * Throwable and onKeyUpdateFailure is called. The object passed to accept must match the branch
 * its type selects, or the cast throws ClassCastException.
 */
package app.api;

import com.stripe.android.EphemeralKeyUpdateListener;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.JsonObject;

import io.reactivex.functions.Consumer;

public final class KeyUpdateConsumer implements Consumer {
  // 0 forwards a fetched key, any other value reports a failure
  public final int type;
  public final EphemeralKeyUpdateListener keyUpdateListener;

  /**
   * type picks the branch in accept. Both branches report to the same listener.
   */
  public KeyUpdateConsumer(EphemeralKeyUpdateListener ephemeralKeyUpdateListener, int i) {
      this.type = i;
      this.keyUpdateListener = ephemeralKeyUpdateListener;
  }

  @Override
    public final void accept(Object obj) {
        switch (type) {
            case 0:
                EphemeralKeyUpdateListener ephemeralKeyUpdateListener = this.keyUpdateListener;
                JsonObject jsonObject = (JsonObject) obj;
                // The null check on the listener runs in accept, not in the constructor, so a null
                // listener fails only when a result arrives.
                Intrinsics.checkNotNullParameter(ephemeralKeyUpdateListener, "$keyUpdateListener");
                ephemeralKeyUpdateListener.onKeyUpdate(jsonObject.toString());
                return;
            default:
                EphemeralKeyUpdateListener ephemeralKeyUpdateListener2 = this.keyUpdateListener;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(ephemeralKeyUpdateListener2, "$keyUpdateListener");
                String message = th.getMessage();
                // The failure code is always 0, and a Throwable without a message gets a fixed
                // fallback text.
                ephemeralKeyUpdateListener2.onKeyUpdateFailure(0, message == null ? "Failed to prepare payment backend" : message);
                return;
        }
    }
}
