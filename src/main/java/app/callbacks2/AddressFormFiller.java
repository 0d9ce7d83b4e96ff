/*
 * Fills a customer-info fragment's address form from an API response. accept dismisses any open
 * dialog and replaces the fragment's stored address with one built from the response. It then
 * reports that address to a parent fragment that implements StateCallback and refreshes the views.
 * run copies the stored address's state, city and first line into the three inputs, clearing them
 * when no address is stored.
 */
package app.callbacks2;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.api.APIResourceData;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AlertDialog;

import app.lineup.UserAddress;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class AddressFormFiller implements Action, Consumer<APIResource> {
  /**
   * The fragment whose address, dialog and inputs both callbacks read and write; set once in the
   * constructor.
   */
  public final CustomerInfoFragment fragment;

  @Override
  public void run() {
    CustomerInfoFragment this$0 = this.fragment;
    CustomerInfoFragment.Companion companion = CustomerInfoFragment.Companion;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    EditText editText1 = this$0.stateInput;
    String line1 = null;
    if (editText1 != null) {
      UserAddress userAddress = this$0.address;
      editText1.setText(userAddress == null ? null : userAddress.getState());
      EditText editText2 = this$0.cityInput;
      if (editText2 != null) {
        UserAddress cityAddress = this$0.address;
        editText2.setText(cityAddress == null ? null : cityAddress.getCity());
        EditText editText3 = this$0.line1Input;
        if (editText3 != null) {
          UserAddress lineAddress = this$0.address;
          if (lineAddress != null) {
            line1 = lineAddress.getLine1();
          }
          editText3.setText(line1);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("line1Input");
          throw null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("cityInput");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("stateInput");
      throw null;
    }
  }

  @Override
  public void accept(APIResource data) {
    CustomerInfoFragment this$0 = this.fragment;
    CustomerInfoFragment.Companion companion = CustomerInfoFragment.Companion;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    AlertDialog dialog2 = this$0.dialog;
    if (dialog2 != null) {
      dialog2.dismiss();
    }
    // The old address is replaced, not merged, and the cast requires the response payload to be
    // APIResourceData.
    this$0.address = new UserAddress((APIResourceData) data.getData());
    Fragment parentFragment = this$0.getParentFragment();
    // With no parent, or a parent that is not a StateCallback, the update is skipped.
    StateCallback stateCallback = (StateCallback) (parentFragment instanceof StateCallback ? parentFragment : null);
    if (stateCallback != null) {
      stateCallback.onUpdate(this$0.address);
    }
    // Runs after the address is replaced so the views show the new values.
    this$0.updateViews();
  }

  /**
   * The int argument is not stored.
   */
  public AddressFormFiller(CustomerInfoFragment fragment, int ignore) {
    this.fragment = fragment;
  }
}
