/*
 * Takes a direct-upload response, sends the held bytes to the upload target it describes, and maps
 * the finished request to a signed id through UploadUrlSelector. Kind 0 and any nonzero kind build
 * the same request. They differ only in the selector kind they pass on and in kind 0 reading
 * QuestionnaireSubmitter.INSTANCE first.
 */
package app.sideeffects;

import app.api.DirectUploadApi;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import com.solbevia.zenvator.api.DirectUploadAPIResponse;
import com.solbevia.zenvator.service.QuestionnaireSubmitter;

public final class BytesUploadMapper implements Function {
    public final int kind;
    public final byte[] bytes;

    public BytesUploadMapper(byte[] bytes, int kind) {
        this.kind = kind;
        this.bytes = bytes;
    }

    @Override
    public final Object apply(Object it) {
        if (this.kind != 0) {
            byte[] bytes = this.bytes;
            DirectUploadAPIResponse r = (DirectUploadAPIResponse) it;
            Intrinsics.checkNotNullParameter(bytes, "$bytes");
            Intrinsics.checkNotNullParameter(r, "r");

            // The returned Single emits the signed id only after the upload request succeeds,
            // because map runs on success alone; a failed upload reaches subscribers as the
            // Single's error.
            Single single2 = DirectUploadApi.Companion.buildUploadRequest(r.getDirectUpload(), bytes);
            UploadUrlSelector selector = new UploadUrlSelector(r, 1);

            return single2.map(selector);
        }

        byte[] bytes2 = this.bytes;
        DirectUploadAPIResponse r = (DirectUploadAPIResponse) it;
        QuestionnaireSubmitter instance = QuestionnaireSubmitter.INSTANCE;
        Intrinsics.checkNotNullParameter(bytes2, "$bytes");
        Intrinsics.checkNotNullParameter(r, "r");
        Single single = DirectUploadApi.Companion.buildUploadRequest(r.getDirectUpload(), bytes2);
        UploadUrlSelector selector = new UploadUrlSelector(r, 0);

        return single.map(selector);
    }
}
