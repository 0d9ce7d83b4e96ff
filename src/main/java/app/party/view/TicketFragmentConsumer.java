/*
 * Reacts to results for a PartyDetailFragment, with the branch chosen by kind. Kind 0 takes a
 * Boolean outcome: it closes the fragment's dialog if one is set, and on true tells the navigator
 * store, then leaves the screen through the parent fragment. Any other kind takes a fetched party
 * resource, rebuilds the fragment's viewState from it and refills the ticket list.
 */
package app.party.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.functional.Consumer;
import helpers.FragmentHelpers;
import app.lineup.PartyDetail;
import actions.Action;

import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.model.Ticket;

import intrinsics.Intrinsics;

import store.Store;

import compat.Dialog2;

public final class TicketFragmentConsumer implements Consumer {
    public final PartyDetailFragment owner;
    public final int kind;
    public TicketFragmentConsumer(PartyDetailFragment partyDetailFragment, int i) {
        this.kind = i;
        this.owner = partyDetailFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                PartyDetailFragment partyDetailFragment = this.owner;
                Boolean booleanValue = (Boolean) obj;
                PartyDetailFragment.Companion companion = PartyDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(partyDetailFragment, "this$0");
                // The dialog is dismissed for both true and false, so a false result does nothing
                // beyond this.
                Dialog2 dialog = partyDetailFragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intrinsics.checkNotNullExpressionValue(booleanValue, "it");
                if (booleanValue) {
                    Store navigator = FragmentHelpers.getNavigator(partyDetailFragment);
                    if (navigator != null) {
                        // DismissAction is dispatched before TicketUpdatedAction, and each is
                        // skipped when the fragment has no navigator.
                        navigator.dispatch(Action.DismissAction.INSTANCE);
                    }
                    Ticket ticket = partyDetailFragment.ticket;
                    // The navigator is fetched again and assigned inside the condition;
                    // TicketUpdatedAction is sent only when a ticket is held and a navigator
                    // exists.
                    if (!(ticket == null || (navigator = FragmentHelpers.getNavigator(partyDetailFragment)) == null)) {
                        navigator.dispatch(new Action.TicketUpdatedAction(ticket));
                    }
                    Fragment parentFragment = partyDetailFragment.getParentFragment();
                    // A PartyDetailDialog parent closes itself; any other parent pops its child
                    // back stack; with no parent nothing further happens.
                    if (parentFragment instanceof PartyDetailDialog) {
                        ((PartyDetailDialog) parentFragment).dismissDialog();
                        return;
                    } else if (parentFragment != null) {
                        FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
                        if (childFragmentManager != null) {
                            childFragmentManager.popBackStack();
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            default: {
                PartyDetailFragment partyDetailFragment2 = this.owner;
                APIResource aPIResource = (APIResource) obj;
                PartyDetailFragment.Companion companion2 = PartyDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(partyDetailFragment2, "this$0");
                PartyDetail.Companion companion3 = PartyDetail.Companion;
                Intrinsics.checkNotNullExpressionValue(aPIResource, "it");
                // The parsed PartyDetail replaces the previous viewState outright, and
                // populateTickets is called only after the assignment.
                partyDetailFragment2.viewState = companion3.fromResource(aPIResource);
                partyDetailFragment2.populateTickets();
                return;
            }
        }
    }
}
