/*
 * Turns a Boolean decision into a Single for a PartyDetailFragment. False short-circuits to
 * Single.just(false) with no request; true shows a registration progress message, then calls
 * registerTicket with the stored page and size on the schedulers set by RxExtensions, mapping the
 * reply through REGISTRATION_RESULT.
 */
package app.party.view;

import android.content.Context;

import app.analytics.DialogHost;
import app.api.ApiClient;
import app.functional.Function;

import com.galtatro.R;

import intrinsics.Intrinsics;

import mappers.ErrorHandler;

import io.reactivex.Single;

import rxutil.RxExtensions;

public final class TicketRegisterFunction implements Function {
    public final PartyDetailFragment fragment;
    public final Context context;
    public final ApiClient api;
    public final int page;
    public final int size;
    public TicketRegisterFunction(PartyDetailFragment partyDetailFragment, Context context2, ApiClient apiClient, int i, int i2) {
        this.fragment = partyDetailFragment;
        this.context = context2;
        this.api = apiClient;
        this.page = i;
        this.size = i2;
    }

    @Override
    public final Object apply(Object obj) {
        PartyDetailFragment partyDetailFragment = this.fragment;
        Context context2 = this.context;
        ApiClient apiClient = this.api;
        int i = this.page;
        int i2 = this.size;
        Boolean booleanValue = (Boolean) obj;
        PartyDetailFragment.Companion companion = PartyDetailFragment.Companion;
        Intrinsics.checkNotNullParameter(partyDetailFragment, "this$0");
        Intrinsics.checkNotNullParameter(context2, "$c");
        Intrinsics.checkNotNullParameter(apiClient, "$api");
        Intrinsics.checkNotNullParameter(booleanValue, "it");
        // On false no message is shown and no API call is made; the stream carries false onward.
        if (!booleanValue) {
            return Single.just(Boolean.FALSE);
        }
        // The message appears as soon as apply runs, before the request Single is built or
        // subscribed.
        DialogHost.DialogHelpers.showMessage(partyDetailFragment, context2, context2.getString(R.string.ticket_registration_progress), "");
        return RxExtensions.applySchedulers(apiClient.partyApi.registerTicket(i, i2)).map(ErrorHandler.REGISTRATION_RESULT);
    }
}
