/*
 * Holds one of two request steps, chosen by kind, that each turn an incoming value into a Single
 * for a call on the held ApiClient. Kind 0 turns a fetched party invitation resource into an
 * invitation update request; any other kind uploads timetable attributes and passes the reply
 * through the timetable upload logger.
 */
package app.party.view;

import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.api.APIResourceData;
import com.solbevia.zenvator.api.APIResourceMeta;
import com.solbevia.zenvator.api.MyTimetablesAttributes;
import com.solbevia.zenvator.api.PartyInvitationAttributes;
import com.solbevia.zenvator.api.PartyInvitationParams;
import com.solbevia.zenvator.api.PartyInvitationRelationships;
import com.solbevia.zenvator.api.TicketIncludedData;

import app.api.ApiClient;
import app.lineup.PartyInvitation;
import app.mypage.ResultHandlers;
import app.sideeffects.AppEffects;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import io.reactivex.Single;


import io.reactivex.functions.Function;

public final class ApiResponseMapper implements Function {
    public final ApiClient api;
    /**
     * 0 selects the party invitation branch; every other value selects the timetable branch.
     */
    public final int kind;
    public ApiResponseMapper(ApiClient apiClient, int i) {
        this.kind = i;
        this.api = apiClient;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                ApiClient apiClient = this.api;
                APIResource aPIResource = (APIResource) obj;
                PartyInvitationFragment.Companion companion = PartyInvitationFragment.Companion;
                Intrinsics.checkNotNullParameter(apiClient, "$zenvatorApi");
                Intrinsics.checkNotNullParameter(aPIResource, "it");
                PartyInvitation invitation = PartyInvitation.Companion.fromResource(aPIResource);
                // A resource that PartyInvitation cannot parse yields an error Single carrying
                // "Unexpected response" instead of a throw, so the failure reaches the
                // subscriber's error path.
                if (invitation == null) {
                    return Single.error(new Exception("Unexpected response"));
                }
                // The update sends the id and code read from the parsed invitation, not from the
                // raw resource.
                Single<APIResource<APIResourceData<PartyInvitationAttributes, PartyInvitationRelationships>, List<TicketIncludedData>, APIResourceMeta>> acceptResponse = apiClient.getPartyApi().updatePartyInvitation(invitation.getId(), new PartyInvitationParams(invitation.getCode()));
                return acceptResponse;
            }
            default: {
                ApiClient apiClient2 = this.api;
                MyTimetablesAttributes myTimetablesAttributes = (MyTimetablesAttributes) obj;
                AppEffects appEffects = AppEffects.INSTANCE;
                Intrinsics.checkNotNullParameter(apiClient2, "$api");
                Intrinsics.checkNotNullParameter(myTimetablesAttributes, "it");
                Single timetablesUpdate = apiClient2.getMyTimetablesApi().updateTimetables(myTimetablesAttributes);
                ResultHandlers logger = ResultHandlers.TIMETABLE_UPLOAD_LOGGER;
                Objects.requireNonNull(timetablesUpdate);
                // The upload reply is mapped through TIMETABLE_UPLOAD_LOGGER before it reaches
                // subscribers.
                return timetablesUpdate.map(logger);
            }
        }
    }
}
