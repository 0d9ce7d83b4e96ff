package app.sideeffects;

import app.api.DirectUploadApi;
import app.functional.Function;
import app.rx.RxStream;
import app.rx.operators.MapStream;
import app.util.Intrinsics;

import com.solbevia.zenvator.api.DirectUploadAPIResponse;
import com.solbevia.zenvator.service.QuestionnaireSubmitter;

/**
 * Uploads the bytes to the direct-upload target named in the response. The upload result is then
 * mapped to that response's signed id.
 */
public final class BytesUploadMapper implements Function {
    public final int kind;
    public final byte[] bytes;

    public BytesUploadMapper(byte[] bytes, int kind) {
        this.kind = kind;
        this.bytes = bytes;
    }

    @Override
    public final Object apply(Object it) {
        // A non-zero kind pairs with selector kind 1 and kind 0 with selector kind 0. Both
        // branches upload identically.
        if (this.kind != 0) {
            byte[] bytes = this.bytes;
            DirectUploadAPIResponse r = (DirectUploadAPIResponse) it;
            Intrinsics.checkNotNullParameter(bytes, "$bytes");
            Intrinsics.checkNotNullParameter(r, "r");

            RxStream single2 = DirectUploadApi.Companion.upload(r.directUpload, bytes);
            UploadUrlSelector selector = new UploadUrlSelector(r, 1);

            return new MapStream<>(single2, selector);
        }

        byte[] bytes2 = this.bytes;
        DirectUploadAPIResponse r = (DirectUploadAPIResponse) it;
        QuestionnaireSubmitter instance = QuestionnaireSubmitter.instance;
        Intrinsics.checkNotNullParameter(bytes2, "$bytes");
        Intrinsics.checkNotNullParameter(r, "r");
        RxStream single = DirectUploadApi.Companion.upload(r.directUpload, bytes2);
        UploadUrlSelector selector = new UploadUrlSelector(r, 0);

        return new MapStream<>(single, selector);
    }
}
