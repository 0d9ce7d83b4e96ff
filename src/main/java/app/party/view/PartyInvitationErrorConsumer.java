/*
 * Reports an error from a party invitation stream by showing an error dialog on the held fragment,
 * titled with the party invitation title string and built from the received Throwable. Kind 0 and
 * every other value take identical steps, so the chosen kind does not change what the user sees.
 */
package app.party.view;

import android.content.Context;

import app.analytics.DialogHost;
import io.reactivex.functions.Consumer;

import com.galtatro.R;

import kotlin.jvm.internal.Intrinsics;

public final class PartyInvitationErrorConsumer implements Consumer {
    public final PartyInvitationFragment fragment;
    public final Context context;
    /**
     * Selects a branch in accept; both branches run the same steps.
     */
    public final int kind;
    public PartyInvitationErrorConsumer(PartyInvitationFragment partyInvitationFragment, Context context2, int i) {
        this.kind = i;
        this.fragment = partyInvitationFragment;
        this.context = context2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                PartyInvitationFragment partyInvitationFragment = this.fragment;
                Context context2 = this.context;
                Throwable th = (Throwable) obj;
                PartyInvitationFragment.Companion companion = PartyInvitationFragment.Companion;
                // A missing fragment or context fails here with a null-check error before any
                // string is loaded or dialog shown.
                Intrinsics.checkNotNullParameter(partyInvitationFragment, "this$0");
                Intrinsics.checkNotNullParameter(context2, "$c");
                String string2 = context2.getString(R.string.party_invitation_title);
                // A null throwable fails here, after the title string is loaded but before the
                // dialog is shown.
                Intrinsics.checkNotNullExpressionValue(th, "it");
                DialogHost.DialogHelpers.INSTANCE.showError(partyInvitationFragment, context2, string2, th);
                return;
            }
            default: {
                PartyInvitationFragment partyInvitationFragment2 = this.fragment;
                Context context3 = this.context;
                Throwable th2 = (Throwable) obj;
                PartyInvitationFragment.Companion companion2 = PartyInvitationFragment.Companion;
                Intrinsics.checkNotNullParameter(partyInvitationFragment2, "this$0");
                Intrinsics.checkNotNullParameter(context3, "$c");
                String string3 = context3.getString(R.string.party_invitation_title);
                Intrinsics.checkNotNullExpressionValue(th2, "it");
                DialogHost.DialogHelpers.INSTANCE.showError(partyInvitationFragment2, context3, string3, th2);
                return;
            }
        }
    }
}
