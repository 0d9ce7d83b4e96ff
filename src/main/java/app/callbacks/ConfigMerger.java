package app.callbacks;

public final class ConfigMerger {
    /**
     * Copies every option of {@code configA}, with its priority, into a copy of {@code configB}.
     */
    public static androidx.camera.core.impl.o_2 mergeConfig(androidx.camera.core.impl.o_2 configA, androidx.camera.core.impl.o_2 configB) {
        // With neither config given, the shared empty config is returned.
        if (configA == null && configB == null) {
            return androidx.camera.core.impl.u_2.t;
        }
        // With only configA given, the builder starts empty, so the result holds only A's options.
        androidx.camera.core.impl.t_2 builder = configB != null ? androidx.camera.core.impl.t_2.C(configB) : androidx.camera.core.impl.t_2.B();
        if (configA != null) {
            for (androidx.camera.core.impl.o_2.a_2 key : configA.c()) {
                builder.D(key, configA.e(key), configA.a(key));
            }
        }
        return androidx.camera.core.impl.u_2.A(builder);
    }
}
