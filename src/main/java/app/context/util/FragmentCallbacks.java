package app.context.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentResultListener;


import app.api.ApiClient;

/* Left out for now (see README): the Apple Music SDK is not served
import com.apple.android.sdk.authentication.StartAuthenticationActivity;
*/
import com.solbevia.zenvator.api.AppleMusicToken;
import com.solbevia.zenvator.api.TransferTicketParams;


import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import app.lineup.PartyInvitation;
import app.lineup.TicketTransfer;

import app.store2.Action;
import app.store2.AppState;

/* Left out for now (see README): the admission's introduction result (which no screen sends) and the Apple Music sign-in (its SDK is not served)
import helpers.PreferenceHelpersKt;

import store.Store;

import v4.AppleMusicAuthManager;
*/
import pelvitec.PelviTecFragment;

import app.zenvator.work.DispatchLambda;
import app.rx.SchedulersKt;
import app.callbacks.CaseDispatcher;

/**
 * one class serves several callbacks; kind picks the branch in apply_2 and b, while
 * onFragmentResult ignores it
 */
public final class FragmentCallbacks implements Function<Object, SingleSource<Object>>, Consumer<Object> {
    public final MainActivity owner;
    public final int kind;

    /**
     * owner is stored for every kind
     */
    public FragmentCallbacks(MainActivity mainActivity, int i) {
        this.kind = i;
        switch (i) {
            default:
                this.owner = mainActivity;
        }
    }

    /**
     * only the "introduction" request key counts; it marks the "admission" introduction completed
     * and does nothing when the store, its state or the preferences are missing
     */
/* Left out for now (see README): the admission's introduction result, which no screen sends
    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        MainActivity this$0 = this.owner;
        dd.f_2.j(this$0, "this$0");
        dd.f_2.j(requestKey, "requestKey");
        dd.f_2.j(bundle, "bundle");
        if (!dd.f_2.e(requestKey, "introduction")) {
            return;
        }
        Store store = this$0.getStore();
        if (store != null) {
            AppState appState = (AppState) store.state;
            SharedPreferences sharedPreferences = null;
            if (appState != null) {
                sharedPreferences = appState.sharedPreferences;
            }
            if (sharedPreferences != null) {
                PreferenceHelpersKt.setIntroductionCompleted(sharedPreferences, "admission", true);
            }
        }
    }
*/

    @Override
    public SingleSource<Object> apply(Object item) {
        switch (this.kind) {
            case 1: {
                MainActivity this$0 = this.owner;
                TicketTransfer tt = (TicketTransfer) item;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(tt, "tt");
                String title = ContextUtilsKt.stringByName(this$0, "party_invitation_accept_title");
                // a missing string falls back to empty text rather than null
                String dialogTitle = title == null ? "" : title;
                String requestMessage = tt.getRequestMessage();
                String message = requestMessage != null ? requestMessage : "";
                DispatchLambda dispatchLambda = new DispatchLambda(this$0, dialogTitle, message);
                Single<Object> confirmDialogSingle = Observable.create(dispatchLambda).firstOrError();
                // the answer goes on paired with the transfer it answers
                return confirmDialogSingle.map(answer -> new Pair<>(tt, answer));
            }
            default: {
                MainActivity this$0 = this.owner;
                Pair pair = (Pair) item;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(pair, "it");
                String code = ((TicketTransfer) pair.getFirst()).getToken();
                Object accepted = pair.getSecond();
                Intrinsics.checkNotNullExpressionValue(accepted, "it.second");
                io.reactivex.Single result;
                // a request is made only when the answer is true and the transfer has a code;
                // otherwise io.reactivex.Single.g() is returned
                if ((Boolean) accepted && code != null) {
                    AppStore store = this$0.getStore();
                    ApiClient apiClient = null;
                    if (store != null) {
                        AppState appState = (AppState) store.getState();
                        if (appState != null) {
                            apiClient = appState.getApi();
                        }
                    }
                    io.reactivex.Single request;
                    // a missing API client yields an error flow carrying this message instead of
                    // throwing here
                    if (apiClient == null) {
                        Exception error = new Exception("ZenvatorApi isn't initialized");
                        request = Single.error(error);
                    } else {
                        io.reactivex.Single transfer = apiClient.getTicketApi().transferTickets(new TransferTicketParams(code));
                        Objects.requireNonNull(transfer);
                        request = transfer.map(CaseDispatcher.INSTANCE_25);
                    }
                    result = SchedulersKt.applySchedulers(request);
                } else {
                    result = io.reactivex.Single.never();
                }
                return result;
            }
        }
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 3: {
                MainActivity this$0 = this.owner;
                List it = (List) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                AppStore store = this$0.getStore();
                if (store != null) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    store.dispatch(new Action.UpdateTicketsAction(it));
                }
                Toast.makeText(this$0, ContextUtilsKt.stringByName(this$0, "ticket_transfer_accept_complete"), 0).show();
                return;
            }
            case 4: {
                MainActivity this$0 = this.owner;
                Throwable error = (Throwable) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                error.printStackTrace();
                // null title, so the alert shows only the error message
                this$0.showAlert(null, error.getMessage());
                return;
            }
            case 6: {
                MainActivity this$0 = this.owner;
                PartyInvitation invitation = (PartyInvitation) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (invitation != null) {
                    // session is assigned before the picker is shown under the
                    // "party_invitation_acceptance" tag; a null invitation does neither
                    this$0.session = invitation;
                    new PelviTecFragment().show(this$0.getSupportFragmentManager(), "party_invitation_acceptance");
                    return;
                }
                return;
            }
            case 7: {
                MainActivity this$0 = this.owner;
                Throwable error = (Throwable) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.showAlert(ContextUtilsKt.stringByName(this$0, "party_invitation_accept_title"), error.getMessage());
                return;
            }
/* Left out for now (see README): kinds 8 and 9, the Apple Music sign-in, whose SDK is not served
            case 8: {
                MainActivity this$0 = this.owner;
                AppleMusicToken appleMusicToken = (AppleMusicToken) value;
                dd.f_2.j(this$0, "this$0");
                AppleMusicAuthManager appleMusicAuthManager = this$0.appleMusicAuthManager;
                if (appleMusicAuthManager != null) {
                    String developerToken = appleMusicToken.developerToken;
                    Context context = appleMusicAuthManager.context;
                    Bundle bundle = new Bundle();
                    bundle.putString("developer_token", developerToken);
                    Intent intent = new Intent(context, StartAuthenticationActivity.class);
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("custom_prompt_text", null);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("contextual_upsell_id", null);
                    }
                    intent.putExtras(bundle);
                    // the sign-in result comes back to onActivityResult with request code 20
                    this$0.startActivityForResult(intent, 20);
                    return;
                }
                // a null manager never returns normally; the branch ends in a throw
                dd.f_2.v("appleMusicAuthManager");
                throw null;
            }
            case 9: {
                MainActivity this$0 = this.owner;
                Throwable it = (Throwable) value;
                dd.f_2.j(this$0, "this$0");
                Store store = this$0.getStore();
                // without a store the failure is dropped
                if (store == null) {
                    return;
                }
                dd.f_2.i(it, "it");
                store.dispatch(new Action.FailToReceiveAppleMusicUserTokenAction(it));
                return;
            }
*/
            default: {
                MainActivity this$0 = this.owner;
                Throwable error = (Throwable) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.showAlert(ContextUtilsKt.stringByName(this$0, "party_invitation_accept_title"), error.getMessage());
                return;
            }
        }
    }
}
