/*
 * Answers a Boolean on an RxJava emitter when a dialog button is clicked, picking the value from
 * the kind set at construction; the clicked button index is not read.
 */
package app.context.util;

import android.content.DialogInterface;
import io.reactivex.ObservableEmitter;

/**
 * The kind alone decides the answer: kinds 0 and 2 send true, while kind 1 and every other value
 * send false.
 */
public final class DialogResultListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Each click completes this emitter, so only the first answer from any listener holding it
     * reaches the subscriber.
     */
    public final ObservableEmitter emitter;

    /**
     * the emitter receives the answer, then completes
     */
    public DialogResultListener(ObservableEmitter emitter, int kind) {
        this.kind = kind;
        this.emitter = emitter;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Each branch null-checks, then emits and completes in that order, since an item sent
        // after completion is not delivered; for example, a listener built with kind 1 turns any
        // click into false followed by completion.
        switch (this.kind) {
            case 0: {
                ObservableEmitter emitter = this.emitter;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "$emitter");
                // A null dialogInterface throws here, before anything is emitted.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
                Boolean result = Boolean.TRUE;
                ObservableEmitter confirmEmitter = emitter;
                confirmEmitter.onNext(result);
                confirmEmitter.onComplete();
                return;
            }
            case 1: {
                ObservableEmitter emitter = this.emitter;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "$emitter");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
                Boolean result = Boolean.FALSE;
                ObservableEmitter confirmEmitter = emitter;
                confirmEmitter.onNext(result);
                confirmEmitter.onComplete();
                return;
            }
            case 2: {
                ObservableEmitter emitter = this.emitter;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "$emitter");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
                Boolean result = Boolean.TRUE;
                ObservableEmitter confirmEmitter = emitter;
                confirmEmitter.onNext(result);
                confirmEmitter.onComplete();
                return;
            }
            default: {
                ObservableEmitter emitter = this.emitter;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "$emitter");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
                Boolean result = Boolean.FALSE;
                ObservableEmitter confirmEmitter = emitter;
                confirmEmitter.onNext(result);
                confirmEmitter.onComplete();
                return;
            }
        }
    }
}
