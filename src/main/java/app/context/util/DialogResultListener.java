package app.context.util;

import android.content.DialogInterface;

/**
 * completes a confirm emitter with the button's answer: kinds 0 and 2 send TRUE, kind 1 and any
 * other kind send FALSE
 */
public final class DialogResultListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final jg.h_2 emitter;

    /**
     * emitter must be a tg.c_2.a_2 by click time, or the cast throws ClassCastException
     */
    public DialogResultListener(jg.h_2 emitter, int kind) {
        this.kind = kind;
        this.emitter = emitter;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                jg.h_2 emitter = this.emitter;
                dd.f_2.j(emitter, "$emitter");
                dd.f_2.j(dialogInterface, "dialogInterface");
                Boolean result = Boolean.TRUE;
                tg.c_2.a_2 confirmEmitter = (tg.c_2.a_2) emitter;
                // the value goes to c before a is called on the same emitter; keep that order
                confirmEmitter.c(result);
                confirmEmitter.a();
                return;
            }
            case 1: {
                jg.h_2 emitter = this.emitter;
                dd.f_2.j(emitter, "$emitter");
                dd.f_2.j(dialogInterface, "dialogInterface");
                Boolean result = Boolean.FALSE;
                tg.c_2.a_2 confirmEmitter = (tg.c_2.a_2) emitter;
                confirmEmitter.c(result);
                confirmEmitter.a();
                return;
            }
            case 2: {
                jg.h_2 emitter = this.emitter;
                dd.f_2.j(emitter, "$emitter");
                dd.f_2.j(dialogInterface, "dialogInterface");
                Boolean result = Boolean.TRUE;
                tg.c_2.a_2 confirmEmitter = (tg.c_2.a_2) emitter;
                confirmEmitter.c(result);
                confirmEmitter.a();
                return;
            }
            default: {
                jg.h_2 emitter = this.emitter;
                dd.f_2.j(emitter, "$emitter");
                dd.f_2.j(dialogInterface, "dialogInterface");
                Boolean result = Boolean.FALSE;
                tg.c_2.a_2 confirmEmitter = (tg.c_2.a_2) emitter;
                confirmEmitter.c(result);
                confirmEmitter.a();
                return;
            }
        }
    }
}
