/*
 * Wraps message in a new Exception, passes it into og.a_2.f_2, and returns that inside tg.e_2 with
 * argument 1.
 */
package app.context.util;

public final class ErrorFlowables {

    public static io.reactivex.Single errorSingle(String message, String extra) {
        Exception e = new Exception(message);
        og.a_2.f_2 errorValue = new og.a_2.f_2<>(e);
        return new tg.e_2<>(errorValue, 1);
    }
}
