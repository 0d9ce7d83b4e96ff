package app.callbacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;
import android.view.Surface;

/* Left out (see README): library internals (CameraX, ExoPlayer, Firebase transport/Crashlytics) that the served libraries hold
import bundles.BundleBinders;
import camera.CameraPreview;
import camera.PreviewSurfaceRequest;
*/
import cart.CartFragment;
import kotlin.jvm.internal.Intrinsics;
/* Left out (see README): library internals (CameraX, ExoPlayer, Firebase transport/Crashlytics) that the served libraries hold
import collections.ArrayImmutableList;
import collections.ReadOnlyListIterator;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
*/
import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.api.APIResourceData;
import com.solbevia.zenvator.map.SpotDetailFragment;
import com.solbevia.zenvator.model.Ticket;
import app.dispatch.MapFragment;
/* Left out (see README): library internals (CameraX, ExoPlayer, Firebase transport/Crashlytics) that the served libraries hold
import extractor.ExtractorProvider;
import extractor.ExtractorProviderDefaults;
import extractor.StreamExtractor;
import fragmented.FragmentedExtractor;
import frames.FrameDecoder;
*/
import app.helpers.ZenvatorHelpersKt;
import app.lineup.UserAddress;
import app.logging.Logger;
/* Left out (see README): library internals (CameraX, ExoPlayer, Firebase transport/Crashlytics) that the served libraries hold
import mediautil.BundleHelper;
import mediautil.ListenerRegistry;
import mediautil.Platform;
import mediautil.TimeOffset;
import mediautil.ValueConsumer;
import metadata.MetadataCreator;
import nullcheck.NullChecks;
import persistence.ErrorHandler;
import persistence.EventStore;
import platforminfo.LibraryVersion;
import preview.SurfaceReleaser;
import report.ReportJsonParser;
import rx.RxConsumer;
import rx.RxFunction;
*/
import app.context.util.MainActivity;
/* Left out (see README): library internals (CameraX, ExoPlayer, Firebase transport/Crashlytics) that the served libraries hold
import source.FormatGroup;
import trackselection.SelectionParameters;
import trackselection.TrackChooser;
import transform.Transformer;
import transport.PayloadEncoding;
import ts.ElementaryStreamExtractor;
import ts.PayloadReaderFactory;
import ts.TransportStreamExtractor;
import util.PointPacker;
*/

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import io.reactivex.functions.Consumer;
import java.util.regex.Pattern;

/**
 * Shared callback implementation; {@code kind} selects which behaviour each method performs.
 */
public final class CaseDispatcher implements Consumer, io.reactivex.functions.Function {
/* Left out for now (see README): the interfaces as the first commit names them: library internals that stay out (see above), and RxFunction, whose apply waits for its kinds below
public final class CaseDispatcher implements androidx.camera.core.impl.a0_2.a_2, CameraPreview.SurfaceCallback,
        EventStore.CursorFunction, ListenerRegistry.Event, com.google.android.exoplayer2.Bundleable.a_2, ValueConsumer,
        ExtractorProvider, MediaCodecUtil.f_2, FrameDecoder.FrameFilter, LibraryVersion.VersionReader,
        Transformer.Operation, ReportJsonParser.ElementParser, RxFunction, RxConsumer {
*/
    /**
     * Each shared instance fixes one kind; kinds missing from a method's switch take that method's
     * default branch, so the instance must match the interface it is passed as.
     */
    public static final CaseDispatcher INSTANCE_0 = new CaseDispatcher(0);
    public static final CaseDispatcher INSTANCE_1 = new CaseDispatcher(1);
    public static final CaseDispatcher INSTANCE_3 = new CaseDispatcher(3);
    public static final CaseDispatcher INSTANCE_4 = new CaseDispatcher(4);
    public static final CaseDispatcher INSTANCE_5 = new CaseDispatcher(5);
    public static final CaseDispatcher INSTANCE_6 = new CaseDispatcher(6);
    public static final CaseDispatcher INSTANCE_7 = new CaseDispatcher(7);
    public static final CaseDispatcher INSTANCE_8 = new CaseDispatcher(8);
    public static final CaseDispatcher INSTANCE_10 = new CaseDispatcher(10);
    public static final CaseDispatcher INSTANCE_11 = new CaseDispatcher(11);
    public static final CaseDispatcher INSTANCE_12 = new CaseDispatcher(12);
    public static final CaseDispatcher INSTANCE_14 = new CaseDispatcher(14);
    public static final CaseDispatcher INSTANCE_15 = new CaseDispatcher(15);
    public static final CaseDispatcher INSTANCE_16 = new CaseDispatcher(16);
    public static final CaseDispatcher INSTANCE_17 = new CaseDispatcher(17);
    public static final CaseDispatcher INSTANCE_18 = new CaseDispatcher(18);
    public static final CaseDispatcher INSTANCE_19 = new CaseDispatcher(19);
    public static final CaseDispatcher INSTANCE_22 = new CaseDispatcher(22);
    public static final CaseDispatcher INSTANCE_23 = new CaseDispatcher(23);
    public static final CaseDispatcher INSTANCE_24 = new CaseDispatcher(24);
    public static final CaseDispatcher INSTANCE_25 = new CaseDispatcher(25);
    public static final CaseDispatcher INSTANCE_26 = new CaseDispatcher(26);
    public static final CaseDispatcher INSTANCE_27 = new CaseDispatcher(27);
    public static final CaseDispatcher INSTANCE_28 = new CaseDispatcher(28);
    public static final CaseDispatcher INSTANCE_29 = new CaseDispatcher(29);
    /**
     * Set once by the constructor; every switch below branches on it, and the cast of the argument
     * in each branch throws ClassCastException if the kind does not match the object passed.
     */
    public final int kind;

/* Left out (see README): library internals (CameraX, ExoPlayer, Firebase transport/Crashlytics) that the served libraries hold
    /**
     * Returns false for every header, whatever its version and ids.
     */
/*
    @Override
    public boolean test(int version, int id0, int id1, int id2, int id3) {
        FrameDecoder.FrameFilter none = FrameDecoder.NONE;
        return false;
    }
*/

    /**
     * Kinds 3 and 4 read a Cursor, 25 and 26 map an APIResource, and every other kind converts a
     * Bitmap.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
/* Left out for now (see README): apply: kinds 3 and 4 are library internals (Firebase transport) that stay out, and the default (a Bitmap to a BitmapDescriptor for the ground overlays) for lineup/timetable/map (#12)
            case 3:
                Cursor cursor = (Cursor) obj;
                PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
                // Gives the first column of the next row, or 0 when the cursor has no further row;
                // the cursor is advanced either way.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            case 4:
                // True only if another row exists; the call moves the cursor onto it.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
*/
            case 25:
                APIResource it = (APIResource) obj;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(it, "it");
                return Ticket.Companion.fromResource(it);
            case 26:
                APIResource it2 = (APIResource) obj;
                CartFragment.Companion companion2 = CartFragment.Companion;
                Intrinsics.checkNotNullParameter(it2, "it");
                return new UserAddress((APIResourceData) it2.getData());
/* Left out for now (see README): the default (see above)
            default:
                Bitmap it3 = (Bitmap) obj;
                NullChecks.checkParameter(it3, "it");
                return ZenvatorHelpersKt.toBitmapDescriptor(it3);
*/
        }
        throw new IllegalStateException("CaseDispatcher kind " + kind + " maps nothing yet");
    }

/* Left out (see README): library internals (CameraX, ExoPlayer, Firebase transport/Crashlytics) that the served libraries hold
    /**
     * Every call builds a new array with new extractors, so no extractor is shared between
     * callers. Kind 12 gives FLV, 13 fragmented, 14 elementary stream, and all others transport
     * stream.
     */
/*
    @Override
    public StreamExtractor[] create() {
        switch (this.kind) {
            case 12:
                return new StreamExtractor[]{new com.google.android.exoplayer2.extractor.flv.FlvExtractor()};
            case 13:
                return new StreamExtractor[]{new FragmentedExtractor(0, null, null, Collections.emptyList())};
            case 14:
                return new StreamExtractor[]{new ElementaryStreamExtractor()};
            default:
                return new StreamExtractor[]{new TransportStreamExtractor(1, new TimeOffset(0L), new PayloadReaderFactory(0), 112800)};
        }
    }

    /**
     * Gives an empty string when there is no ApplicationInfo or when running below API 24, since
     * minSdkVersion exists on ApplicationInfo only from API 24.
     */
/*
    @Override
    public String read(Object obj) {
        String str = "";
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
            str = String.valueOf(applicationInfo.minSdkVersion);
        }
        return str;
    }

    /**
     * Decoder names starting with OMX.google or c2.android score 1, the named MTK raw audio
     * decoder scores -1 only below SDK 26, and every other name scores 0.
     */
/*
    @Override
    public int f(Object obj) {
        String str = ((com.google.android.exoplayer2.mediacodec.d_2) obj).a;
        Pattern pattern = MediaCodecUtil.a;
        return (str.startsWith("OMX.google") || str.startsWith("c2.android")) ? 1 : (Platform.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
    }

    /**
     * Rebuilds one Bundleable type per kind; the default branch restores SelectionParameters.
     */
/*
    @Override
    public com.google.android.exoplayer2.Bundleable g(Bundle bundle) {
        int i = 0;
        switch (this.kind) {
            case 6:
                String string = bundle.getString(com.google.android.exoplayer2.MediaItem.b(0), "");
                Objects.requireNonNull(string);
                Bundle bundle2 = bundle.getBundle(com.google.android.exoplayer2.MediaItem.b(1));
                // Each absent sub-bundle is replaced by that type's shared default instance
                // instead of failing.
                com.google.android.exoplayer2.MediaItem.g_2 liveConfig = bundle2 == null ? com.google.android.exoplayer2.MediaItem.g_2.N1 : (com.google.android.exoplayer2.MediaItem.g_2) ((ErrorHandler) com.google.android.exoplayer2.MediaItem.g_2.O1).g(bundle2);
                Bundle bundle3 = bundle.getBundle(com.google.android.exoplayer2.MediaItem.b(2));
                com.google.android.exoplayer2.MediaMetadata mediaMetadata = bundle3 == null ? com.google.android.exoplayer2.MediaMetadata.o2 : (com.google.android.exoplayer2.MediaMetadata) ((MetadataCreator) com.google.android.exoplayer2.MediaMetadata.p2).g(bundle3);
                Bundle bundle4 = bundle.getBundle(com.google.android.exoplayer2.MediaItem.b(3));
                com.google.android.exoplayer2.MediaItem.e_2 clipping = bundle4 == null ? com.google.android.exoplayer2.MediaItem.e_2.O1 : (com.google.android.exoplayer2.MediaItem.e_2) ((ClippingCreator) com.google.android.exoplayer2.MediaItem.d_2.N1).g(bundle4);
                // No local configuration is restored, so null is passed in its place.
                return new com.google.android.exoplayer2.MediaItem(string, clipping, null, liveConfig, mediaMetadata);
            case 7:
                com.google.android.exoplayer2.Bundleable.a_2<com.google.android.exoplayer2.t_2> creator = com.google.android.exoplayer2.t_2.q;
                // Integer.toString(0, 36) is "0" and Integer.toString(1, 36) is "1". The value
                // under "0" must be 1, and an absent key reads as -1 and fails this check.
                com.google.android.exoplayer2.util.a_2.a(bundle.getInt(Integer.toString(0, 36), -1) == 1);
                float f2 = bundle.getFloat(Integer.toString(1, 36), -1.0f);
                // A stored value of -1.0f, or none, selects the no-argument constructor instead of
                // the float one.
                return f2 == -1.0f ? new com.google.android.exoplayer2.t_2() : new com.google.android.exoplayer2.t_2(f2);
            case 8:
                // Absent ints read as -1, absent longs as -9223372036854775807L, and an absent
                // media item bundle is handed to fromNullableBundle rather than skipped.
                return new com.google.android.exoplayer2.Player.f_2(null, bundle.getInt(com.google.android.exoplayer2.Player.f_2.a(0), -1), (com.google.android.exoplayer2.MediaItem) BundleHelper.fromNullableBundle(com.google.android.exoplayer2.MediaItem.N1, bundle.getBundle(com.google.android.exoplayer2.Player.f_2.a(1))), null, bundle.getInt(com.google.android.exoplayer2.Player.f_2.a(2), -1), bundle.getLong(com.google.android.exoplayer2.Player.f_2.a(3), -9223372036854775807L), bundle.getLong(com.google.android.exoplayer2.Player.f_2.a(4), -9223372036854775807L), bundle.getInt(com.google.android.exoplayer2.Player.f_2.a(5), -1), bundle.getInt(com.google.android.exoplayer2.Player.f_2.a(6), -1));
            case 9:
                com.google.common.collect.ImmutableList windows = com.google.android.exoplayer2.Timeline.a(com.google.android.exoplayer2.Timeline.d_2.c2, BundleBinders.getBinder(bundle, com.google.android.exoplayer2.Timeline.s(0)));
                com.google.common.collect.ImmutableList periods = com.google.android.exoplayer2.Timeline.a(com.google.android.exoplayer2.Timeline.b_2.P1, BundleBinders.getBinder(bundle, com.google.android.exoplayer2.Timeline.s(1)));
                int[] intArray = bundle.getIntArray(com.google.android.exoplayer2.Timeline.s(2));
                // With no stored order, the identity order is used: three windows give {0, 1, 2}.
                // Its length comes from the windows list, which must be an ArrayImmutableList for
                // the cast.
                if (intArray == null) {
                    intArray = new int[((ArrayImmutableList) windows).size];
                    while (i < intArray.length) {
                        intArray[i] = i;
                        i++;
                    }
                }
                return new com.google.android.exoplayer2.Timeline.c_2(windows, periods, intArray);
            case 10:
                com.google.android.exoplayer2.Bundleable.a_2<com.google.android.exoplayer2.e0_2.a_2> groupInfoCreator = com.google.android.exoplayer2.e0_2.a_2.y;
                FormatGroup formatGroup = (FormatGroup) BundleHelper.fromNullableBundle(FormatGroup.CREATOR, bundle.getBundle(com.google.android.exoplayer2.e0_2.a_2.a(0)));
                Objects.requireNonNull(formatGroup);
                // A missing format group throws NullPointerException here; missing int or boolean
                // arrays become zero-filled arrays as long as the group.
                return new com.google.android.exoplayer2.e0_2.a_2(formatGroup, com.google.common.base.d_2.a(bundle.getIntArray(com.google.android.exoplayer2.e0_2.a_2.a(1)), new int[formatGroup.length]), bundle.getInt(com.google.android.exoplayer2.e0_2.a_2.a(2), -1), com.google.common.base.d_2.a(bundle.getBooleanArray(com.google.android.exoplayer2.e0_2.a_2.a(3)), new boolean[formatGroup.length]));
            case 18:
                com.google.android.exoplayer2.Bundleable.a_2<FormatGroup> groupCreator = FormatGroup.CREATOR;
                com.google.android.exoplayer2.Bundleable.a_2 formatCreator = com.google.android.exoplayer2.Format.p2;
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                ReadOnlyListIterator<Object> emptyIterator = com.google.common.collect.ImmutableList.d;
                // An absent list falls back to the empty list, giving a FormatGroup with no
                // formats.
                com.google.android.exoplayer2.Format[] formats = (com.google.android.exoplayer2.Format[]) BundleHelper.fromBundleList(formatCreator, parcelableArrayList, ArrayImmutableList.EMPTY).toArray(new com.google.android.exoplayer2.Format[0]);
                return new FormatGroup(formats);
            case 20:
                TrackChooser.Settings defaultSettings = TrackChooser.Settings.DEFAULT;
                return new TrackChooser.SettingsBuilder(bundle, null).build();
            default:
                SelectionParameters defaultParameters = SelectionParameters.DEFAULT;
                SelectionParameters.Builder builder = new SelectionParameters.Builder(bundle);
                return new SelectionParameters(builder);
        }
    }

    /**
     * Buffer size follows the requested resolution. Detaching leaves the texture bound to no GL
     * context so the consumer can attach it to its own; the releaser receives both objects so each
     * can be freed after use.
     */
/*
    @Override
    public void onSurfaceRequest(PreviewSurfaceRequest request) {
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(request.resolution.getWidth(), request.resolution.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        request.provideSurface(surface, PointPacker.executor(), new SurfaceReleaser(surface, surfaceTexture));
    }

    /**
     * Kind 23 parses a sub-entry; every other kind parses a full entry.
     */
/*
    @Override
    public Object parse(JsonReader reader) throws IOException {
        switch (this.kind) {
            case 23:
                return ReportJsonParser.parseSubEntry(reader);
            default:
                return ReportJsonParser.parseEntry(reader);
        }
    }

    /**
     * Delegates to the shared defaults, passing this provider so the no-argument create above
     * supplies the extractors.
     */
/*
    @Override
    public StreamExtractor[] create(Uri uri, Map map) {
        return ExtractorProviderDefaults.create(this, uri, map);
    }

    @Override
    public void invoke(Object obj) {
        ((com.google.android.exoplayer2.Player.c_2) obj).b();
    }
*/

    /**
     * Kind 11 forwards to the listener; the other kinds only log the Throwable and do not rethrow
     * it.
     */
    @Override
    public void accept(Object obj) {
        switch (this.kind) {
/* Left out (see README): library internals (CameraX, ExoPlayer, Firebase transport/Crashlytics) that the served libraries hold
            case 11:
                ((com.google.android.exoplayer2.drm.c_2.a_2) obj).c();
                return;
*/
            case 27:
                Throwable e2 = (Throwable) obj;
                int mapFlags = MapFragment.FLAGS;
                Logger.log("Overlay image load error " + e2);
                return;
            default:
                Throwable e3 = (Throwable) obj;
                int spotFlags = SpotDetailFragment.FLAGS;
                String str = "Failed to fetch spot detail " + e3;
                Logger.log(str);
                return;
        }
    }

    public CaseDispatcher(int kind) {
        this.kind = kind;
    }
}
