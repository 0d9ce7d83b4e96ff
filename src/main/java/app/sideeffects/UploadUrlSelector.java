/*
 * Maps a completed upload's okhttp Response to the signed id of the DirectUploadAPIResponse given
 * at construction. Both kinds return that id; kind 0 also reads QuestionnaireSubmitter.INSTANCE
 * first.
 */
package app.sideeffects;

import com.solbevia.zenvator.api.DirectUploadAPIResponse;
import com.solbevia.zenvator.service.QuestionnaireSubmitter;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Response;

public final class UploadUrlSelector implements Function {
    public final int kind;
    public final DirectUploadAPIResponse r;

    public UploadUrlSelector(DirectUploadAPIResponse r, int kind) {
        this.kind = kind;
        this.r = r;
    }

    @Override
    public final Object apply(Object it) {
        if (this.kind != 0) {
            DirectUploadAPIResponse r = this.r;
            Response it1 = (Response) it;
            Intrinsics.checkNotNullParameter(r, "$r");
            Intrinsics.checkNotNullParameter(it1, "it");
            // The id comes from the earlier direct-upload response, not from the HTTP response
            // body, so this mapping only marks that the upload finished.
            String str2 = r.getSignedId();

            return str2;
        }

        DirectUploadAPIResponse r1 = this.r;
        Response it2 = (Response) it;
        QuestionnaireSubmitter instance = QuestionnaireSubmitter.INSTANCE;
        Intrinsics.checkNotNullParameter(r1, "$r");
        Intrinsics.checkNotNullParameter(it2, "it");
        String str1 = r1.getSignedId();

        return str1;
    }
}
