package app.context.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentResultListener;

import app.api.ApiClient;

import com.apple.android.sdk.authentication.StartAuthenticationActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solbevia.zenvator.api.AppleMusicToken;
import com.solbevia.zenvator.api.TransferTicketParams;

import app.dispatch2.DispatchingListener;

import helpers.PreferenceHelpersKt;

import java.util.List;
import java.util.Objects;

import app.lineup.PartyInvitation;
import app.lineup.TicketTransfer;

import app.store2.Action;
import app.store2.AppState;

import store.Store;

import pelvitec.PelviTecFragment;

import transfer.SharedFunctions;

import v4.AppleMusicAuthManager;

import app.zenvator.work.DispatchLambda;

/**
 * one class serves several callbacks; kind picks the branch in apply_2 and b, while
 * onFragmentResult ignores it
 */
public final class FragmentCallbacks implements BottomNavigationView.b_2, mg.e_2, mg.d_2, FragmentResultListener {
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

    @Override
    public Object apply_2(Object item) {
        switch (this.kind) {
            case 1: {
                MainActivity this$0 = this.owner;
                TicketTransfer tt = (TicketTransfer) item;
                dd.f_2.j(this$0, "this$0");
                dd.f_2.j(tt, "tt");
                String title = ContextUtilsKt.stringByName(this$0, "party_invitation_accept_title");
                // a missing string falls back to empty text rather than null
                String dialogTitle = title == null ? "" : title;
                String requestMessage = tt.requestMessage;
                String message = requestMessage != null ? requestMessage : "";
                DispatchLambda dispatchLambda = new DispatchLambda(this$0, dialogTitle, message);
                tg.c_2 confirmDialogSingle = new tg.c_2<>(dispatchLambda);
                DispatchingListener dispatchingListener = new DispatchingListener(tt);
                return new tg.l_2<>(confirmDialogSingle, dispatchingListener);
            }
            default: {
                MainActivity this$0 = this.owner;
                dh.g_2 pair = (dh.g_2) item;
                dd.f_2.j(this$0, "this$0");
                dd.f_2.j(pair, "it");
                String code = ((TicketTransfer) pair.c).code;
                Object accepted = pair.d;
                dd.f_2.i(accepted, "it.second");
                io.reactivex.Single result;
                // a request is made only when the answer is true and the transfer has a code;
                // otherwise io.reactivex.Single.g() is returned
                if ((Boolean) accepted && code != null) {
                    Store store = this$0.getStore();
                    ApiClient apiClient = null;
                    if (store != null) {
                        AppState appState = (AppState) store.state;
                        if (appState != null) {
                            apiClient = appState.apiClient;
                        }
                    }
                    io.reactivex.Single request;
                    // a missing API client yields an error flow carrying this message instead of
                    // throwing here
                    if (apiClient == null) {
                        Exception error = new Exception("ZenvatorApi isn't initialized");
                        og.a_2.f_2 errorValue = new og.a_2.f_2<>(error);
                        request = new tg.e_2<>(errorValue, 1);
                    } else {
                        io.reactivex.Single transfer = apiClient.ticketService.transferTicket(new TransferTicketParams(code));
                        SharedFunctions mapper = SharedFunctions.transferResultToTickets;
                        Objects.requireNonNull(transfer);
                        request = new tg.l_2<>(transfer, mapper);
                    }
                    result = z8.a_2.p(request);
                } else {
                    result = io.reactivex.Single.g();
                }
                return result;
            }
        }
    }

    @Override
    public void b(Object value) {
        switch (this.kind) {
            case 3: {
                MainActivity this$0 = this.owner;
                List it = (List) value;
                dd.f_2.j(this$0, "this$0");
                Store store = this$0.getStore();
                if (store != null) {
                    dd.f_2.i(it, "it");
                    store.dispatch(new Action.UpdateTicketsAction(it));
                }
                Toast.makeText(this$0, ContextUtilsKt.stringByName(this$0, "ticket_transfer_accept_complete"), 0).show();
                return;
            }
            case 4: {
                MainActivity this$0 = this.owner;
                Throwable error = (Throwable) value;
                dd.f_2.j(this$0, "this$0");
                error.printStackTrace();
                // null title, so the alert shows only the error message
                this$0.showAlert(null, error.getMessage());
                return;
            }
            case 6: {
                MainActivity this$0 = this.owner;
                PartyInvitation invitation = (PartyInvitation) value;
                dd.f_2.j(this$0, "this$0");
                if (invitation != null) {
                    // session is assigned before the picker is shown under the
                    // "party_invitation_acceptance" tag; a null invitation does neither
                    this$0.session = invitation;
                    new PelviTecFragment().G2(this$0.getSupportFragmentManager(), "party_invitation_acceptance");
                    return;
                }
                return;
            }
            case 7: {
                MainActivity this$0 = this.owner;
                Throwable error = (Throwable) value;
                dd.f_2.j(this$0, "this$0");
                this$0.showAlert(ContextUtilsKt.stringByName(this$0, "party_invitation_accept_title"), error.getMessage());
                return;
            }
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
            default: {
                MainActivity this$0 = this.owner;
                Throwable error = (Throwable) value;
                dd.f_2.j(this$0, "this$0");
                this$0.showAlert(ContextUtilsKt.stringByName(this$0, "party_invitation_accept_title"), error.getMessage());
                return;
            }
        }
    }
}
