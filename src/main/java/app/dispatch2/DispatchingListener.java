/*
 * Handles completion of a string-producing Play services task for the application object. When the
 * task succeeds with a non-null string, it schedules a work.DelayedTask, built from the
 * application and that string, to run on the main thread five seconds later. Failed tasks and null
 * results schedule nothing.
 */
package app.dispatch2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;

import androidx.camera.core.impl.DeferrableSurface;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.encoders.EncodingException;
import com.solbevia.zenvator.ZenvatorApplication;
import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.api.APIResourceData;
import com.solbevia.zenvator.model.Help;
import com.solbevia.zenvator.model.HelpCategory;
import com.solbevia.zenvator.model.User;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Shared callback implementation; {@code type} selects which behaviour runs against {@code target}.
 */
public final class DispatchingListener implements OnCompleteListener<String> {
    /**
     * Only the single constructor sets these, so type is always 24 and target is always a
     * ZenvatorApplication.
     */
    public final int type;
    public final Object target;

    public DispatchingListener(ZenvatorApplication target) {
        this.type = 24;
        this.target = target;
    }

    @Override
    public void onComplete(Task<String> task) {
        // This cast cannot fail because the only constructor accepts a ZenvatorApplication.
        ZenvatorApplication application = (ZenvatorApplication) this.target;
        int defaultValue = ZenvatorApplication.DEFAULT_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "task");
        // getResult is read only after isSuccessful, since on a failed task it throws instead of
        // returning.
        if (task.isSuccessful()) {
            String fcmRegisterToken = (String) task.getResult();
            if (fcmRegisterToken != null) {
                // A main-looper Handler runs the task on the UI thread whichever thread delivered
                // the completion; 5000L is milliseconds.
                new Handler(Looper.getMainLooper()).postDelayed(new work.DelayedTask(application, fcmRegisterToken), 5000L);
            }
        }
    }

    /**
     * Erasure leaves the cast to T unchecked, so any Throwable, checked ones included, escapes
     * without being declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
