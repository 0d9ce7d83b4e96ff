/*
 * Extension helpers, mostly on an Android Context, that resolve colors, strings and drawables by
 * name, convert units, read and write private files, launch URIs and log analytics events. Name
 * lookups first ask the AppState held by the store of a ZenvatorApplication and fall back to the
 * packaged resources only when that state has no value. The same store supplies the current
 * tenant, which user agents, analytics item ids and divider colors read. Further helpers run
 * coroutine continuations and build kotlinx serializers from Java reflection types; the file-level
 * Suppress lets them reach library-internal members.
 */
@file:JvmName("ContextUtilsKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE", "OPT_IN_USAGE_ERROR")

package app.context.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.widget.TextViewCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.PlayerActivity
import com.solbevia.zenvator.model.Image
import com.solbevia.zenvator.model.ImageType
import com.solbevia.zenvator.model.Tenant
import com.solbevia.zenvator.reservation.TicketCardinality

import app.store2.AppState
import app.context.util.AppStore as Store
import app.analytics.AnalyticsEvent
import app.analytics.hide
import app.context.util.parseUri
import app.analytics.show
import app.theme.StageColors

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletedWithCancellation
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.internal.constructSerializerForGivenTypeArgs
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.reflectiveOrContextual
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.reflect.KClass

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Collections

// ----- Resources -----

fun Context.drawableByName(name: String): Drawable? = runCatching {
    // Null resources throw here. An unknown name gives id 0, and loading id 0 also throws, so
    // runCatching turns both cases into null.
    val id = resources?.getIdentifier(name, "drawable", packageName) ?: throw Resources.NotFoundException()
    ContextCompat.getDrawable(this, id)
}.getOrNull()

fun Context.drawable(id: Int): Drawable? = ContextCompat.getDrawable(this, id)

/**
 * Inside a ZenvatorApplication the store's drawable table resolves the name. Any other application
 * context builds a named Image directly.
 */
fun Context.imageByName(name: String): Image {
    val applicationContext = applicationContext
    if (applicationContext is ZenvatorApplication) {
        return (applicationContext.store.state as AppState).drawables.getImage(name, this)
    }
    val image = Image(ImageType.NAMED, name)
    // The fallback image measures its own intrinsic size against this context before it is
    // returned.
    image.loadIntrinsicSize(this)
    return image
}

/**
 * An empty list gives -1, so a loop to lastIndex runs zero times.
 */
val <T> List<T>.lastIndex: Int
    get() = size - 1

/**
 * Bundle.getInt returns 0 when the key is absent from the manifest meta-data.
 */
fun Context.metaDataInt(key: String): Int =
    packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData.getInt(key)

/**
 * True when several tenants exist and none of them is the current one.
 */
fun Context.needsTenantSelection(): Boolean {
    // With no store or no state, the list is empty and the function answers false.
    val tenants: List<Tenant> = (store?.state as AppState?)?.tenants ?: ArrayList()
    // With one tenant or none, there is nothing to choose.
    if (tenants.size <= 1) return false
    // Tenants are matched by name only. When no current tenant is set, no name matches, so two or
    // more tenants give true.
    return tenants.none { it.name == (store?.state as AppState?)?.tenant?.name }
}

/**
 * Mode 1 builds a plain cancellable continuation. A DispatchedContinuation may instead hand back a
 * reusable one.
 */
fun <T> getOrCreateCancellableContinuation(delegate: Continuation<T>): CancellableContinuationImpl<T> {
    // 1 = cancellable, 2 = cancellable and reusable
    if (delegate !is DispatchedContinuation<T>) {
        return CancellableContinuationImpl(delegate, 1)
    }
    // The claim can return null, or the reset can fail when the old continuation cannot be reused;
    // either way a new reusable one (mode 2) is created.
    val reusable = delegate.claimReusableCancellableContinuation()?.takeIf { it.resetStateReusable() }
    return reusable ?: CancellableContinuationImpl(delegate, 2)
}

/**
 * Each read calls getSharedPreferences again, and Android returns the same instance for the same
 * file name.
 */
val Context.preferences: SharedPreferences
    get() = getSharedPreferences("zenvator", Context.MODE_PRIVATE)

fun Context.resolveApplication() {
    val application = applicationContext as? ZenvatorApplication
}

fun ensureApplication(context: Context) = context.resolveApplication()

/**
 * resolveRefs is true, so an attribute that points to a resource yields the final value. An
 * attribute the theme lacks leaves data at its default 0.
 */
fun Context.themeAttributeData(attribute: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attribute, value, true)
    return value.data
}

/**
 * All four colors must resolve, or the result is null. For example, name "main" reads
 * "stageColor_main_headerBg", "stageColor_main_headerText", "stageColor_main_cellBg" and
 * "stageColor_main_cellText".
 */
fun Context.stageColors(name: String): StageColors? = try {
    val headerBg = colorByName("stageColor_${name}_headerBg") ?: return null
    val headerText = colorByName("stageColor_${name}_headerText") ?: return null
    val cellBg = colorByName("stageColor_${name}_cellBg") ?: return null
    val cellText = colorByName("stageColor_${name}_cellText") ?: return null
    StageColors(headerBg, headerText, cellBg, cellText)
} catch (e: Throwable) {
    null
}

/**
 * Null when the application context is not a ZenvatorApplication, so callers must handle a missing
 * store.
 */
val Context.store: Store?
    get() = (applicationContext as? ZenvatorApplication)?.store

/**
 * The tenant's ticket cardinality (single, single_per_day or multiple), its "ticket_cardinality"
 * setting among the remote strings; null when the tenant sets none.
 */
fun Context.ticketCardinality(): TicketCardinality? =
    stringByName("ticket_cardinality")?.let { value -> TicketCardinality.values().firstOrNull { it.name.equals(value, ignoreCase = true) } }

/** The app's store, as the views that theme themselves from it call it. */
fun Context.getAppComponentHolder(): Store? = store

/**
 * Strings from the store's state win over packaged string resources with the same name.
 */
fun Context.stringByName(name: String): String? {
    val applicationContext = applicationContext
    if (applicationContext is ZenvatorApplication) {
        val string = (applicationContext.store.state as AppState).strings.findValue(name)
        if (string != null) {
            return string
        }
    }
    // As with drawables, a missing resources object or id 0 throws inside runCatching and becomes
    // null.
    return runCatching {
        val id = resources?.getIdentifier(name, "string", packageName) ?: throw Resources.NotFoundException()
        getString(id)
    }.getOrNull()
}

/**
 * The authority is the package name plus ".provider" and must match a provider declared in the
 * manifest. A file outside that provider's configured paths makes getUriForFile throw, and nothing
 * here catches it.
 */
fun Context.uriForFile(file: File): Uri =
    FileProvider.getUriForFile(this, "$packageName.provider", file)

fun Context.userAgent(): String {
    // A tenant without a userAgent value, or no tenant at all, falls back to the fixed name.
    val name = (store?.state as AppState?)?.tenant?.userAgent ?: "ZENVATOR"
    // The app name falls back to "ZENVATOR". The result has the form "<name>/<versionName> (<code>)
    // Android/<release> <model>".
    return "$name/${versionLabel()} Android/${Build.VERSION.RELEASE} ${Build.MODEL}"
}

@Suppress("DEPRECATION")
fun Context.versionLabel(): String {
    val packageInfo = packageManager.getPackageInfo(packageName, 0)
    // From API 28 the long version code is read; older systems only have the deprecated int field,
    // which is why the function carries the Suppress annotation.
    val versionCode = if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
    return "${packageInfo.versionName} ($versionCode)"
}

fun BottomSheetBehavior<*>.hideSheet() {
    // The peek height drops to 0 with animation before the state change, so the sheet leaves no
    // visible strip.
    setPeekHeight(0, true)
    state = BottomSheetBehavior.STATE_HIDDEN
}

/**
 * A context with no Job counts as inactive.
 */
val CoroutineContext.isActive: Boolean
    get() = this[Job]?.isActive == true

val BottomSheetBehavior<*>.isSheetHidden: Boolean
    get() {
        val current = state
        // A collapsed sheet with peek height 0 shows nothing, so it is treated like a hidden one.
        return current == BottomSheetBehavior.STATE_HIDDEN ||
            current == BottomSheetBehavior.STATE_COLLAPSED && peekHeight == 0
    }

/**
 * Smallest width does not change with rotation, so the answer is the same in both orientations.
 */
fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

/**
 * Maps a reflection type to the KClass of its raw class. A wildcard uses its first upper bound, so
 * "? extends Foo" gives Foo, and a generic array such as List<String>[] gives the class of its
 * component, List.
 */
fun Type.kclass(): KClass<*> = when (this) {
    is KClass<*> -> this
    is Class<*> -> kotlin
    is ParameterizedType -> rawType.kclass()
    is WildcardType -> upperBounds.first().kclass()
    is GenericArrayType -> genericComponentType.kclass()
    else -> throw IllegalArgumentException(
        "typeToken should be an instance of Class<?>, GenericArray, ParametrizedType or WildcardType, but actual type is $this ${this::class}"
    )
}

// ----- Lists -----

fun <T> listOf(element: T): List<T> = Collections.singletonList(element)

/**
 * A non-empty vararg array is wrapped by asList without copying; zero arguments give the shared
 * empty list.
 */
fun <T> listOf(vararg elements: T): List<T> =
    if (elements.size > 0) elements.asList() else emptyList()

fun <T : Any> listOfNotNull(element: T?): List<T> =
    if (element != null) listOf(element) else emptyList()

/**
 * Null entries are dropped; for example, (a, null, b) gives [a, b].
 */
fun <T : Any> listOfNotNull(vararg elements: T?): List<T> = elements.filterNotNull()

// ----- Analytics -----

fun Context.logEvent(event: AnalyticsEvent) {
    // The analytics instance is fetched on each call.
    val analytics = FirebaseAnalytics.getInstance(this)
    val tenantKey = (store?.state as AppState?)?.tenant?.prefix
    val bundle = Bundle()
    // Every event parameter is stored as a string extra.
    for ((key, value) in event.parameters) {
        bundle.putString(key, value)
    }
    if (event.url != null) {
        bundle.putString("url", event.url)
    }
    // Item ids are prefixed with the current tenant
    val itemId = bundle.getString("item_id")
    // For example, prefix "abc" and item id "42" are sent as "abc_42". Without a tenant prefix or
    // an item_id, the bundle stays as built.
    if (tenantKey != null && itemId != null) {
        bundle.putString("item_id", "${tenantKey}_$itemId")
    }
    analytics.logEvent(event.name, bundle)
}

fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    // Branch order matters: a transform always wins, then CharSequence, then Char, then toString.
    when {
        transform != null -> append(transform(element))
        // A null element falls into this branch through "?: true", and Appendable writes the text
        // "null" for a null sequence.
        element?.let { it is CharSequence } ?: true -> append(element as CharSequence?)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

fun Context.measureText(text: String, textSizeSp: Float): Float {
    // A new Paint with the default typeface measures the text, so the width in pixels can differ
    // from a view using another font.
    val paint = Paint()
    paint.textSize = spToPx(textSizeSp)
    return paint.measureText(text)
}

fun <T> arrayListOf(vararg elements: T): ArrayList<T> =
    if (elements.size == 0) ArrayList() else ArrayList(elements.asList())

// ----- File -----

fun Context.myProfileImageFile(): File {
    val dir = File(cacheDir, "my_profile")
    // Failure of mkdirs is ignored, and the returned file need not exist yet.
    dir.mkdirs()
    return File(dir, "my_profile.jpg")
}

/**
 * The list must be sorted in the order comparison uses. comparison returns a negative value when
 * the element lies before the target, 0 on a match and a positive value after it.
 */
fun <T> List<T>.binarySearch(fromIndex: Int = 0, toIndex: Int = size, comparison: (T) -> Int): Int {
    val size = size
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
    }
    if (fromIndex < 0) {
        throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than zero.")
    }
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
    var low = fromIndex
    var high = toIndex - 1
    while (low <= high) {
        // The unsigned shift halves the sum correctly even when low + high overflows Int.
        val mid = (low + high).ushr(1)
        val cmp = comparison(get(mid))
        if (cmp < 0) {
            low = mid + 1
        } else if (cmp > 0) {
            high = mid - 1
        } else {
            return mid
        }
    }
    // Not found: -(insertion point + 1)
    return -(low + 1)
}

/** The user's profile image while it is picked and cropped (a file the file provider shares). */
fun Context.getProfileImageFile(): File = File(cacheDir, "profile_image.jpg")

fun Context.myTimetableImageFile(): File {
    // Kept in its own cache subdirectory, created on demand like the profile image directory.
    val dir = File(cacheDir, "my_timetable")
    dir.mkdirs()
    return File(dir, "my_timetable.png")
}

fun CoroutineContext.cancel(cause: CancellationException? = null) {
    // Without a Job in the context, nothing is cancelled.
    this[Job]?.cancel(cause)
}

/**
 * Size 1 is replaced by a singleton list; larger lists are returned as the same instance.
 */
fun <T> List<T>.optimizeReadOnlyList(): List<T> = when (size) {
    0 -> emptyList()
    1 -> listOf(this[0])
    else -> this
}

/**
 * Appends [element] to a holder that is either empty (null), a single element or an ArrayList.
 */
@Suppress("UNCHECKED_CAST")
fun inlineListPlus(holder: Any?, element: Any?): Any? = when (holder) {
    // A null holder becomes the element itself. For example, null+a gives a, a+b gives a new [a,
    // b], and [a, b]+c adds c in place and returns the same list.
    null -> element
    is ArrayList<*> -> {
        (holder as ArrayList<Any?>).add(element)
        holder
    }
    else -> {
        // A second element turns the single holder into a list with room for four before it grows.
        val list = ArrayList<Any?>(4)
        list.add(holder)
        list.add(element)
        list
    }
}

fun ReceiveChannel<*>.cancelConsumed(cause: Throwable?) {
    // A null cause cancels with null. A non-cancellation cause is wrapped, so the channel always
    // receives a CancellationException that keeps the original as its cause.
    cancel(cause?.let {
        it as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed", it)
    })
}

fun InputStream.readBytes(): ByteArray {
    // The buffer starts at the larger of the default buffer size and available(), which is only an
    // estimate. Reading runs to the end of the stream and does not close it.
    val buffer = ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, available()))
    copyTo(buffer)
    return buffer.toByteArray()
}

fun Context.readFile(name: String): String {
    // openFileInput throws FileNotFoundException for a missing file. use closes the stream, and
    // the bytes are decoded as UTF-8.
    return openFileInput(name).use { stream -> String(stream.readBytes(), Charsets.UTF_8) }
}

/**
 * A CompletedExceptionally state becomes a failure with its cause; any other state is cast
 * unchecked to T as the success value.
 */
@Suppress("UNCHECKED_CAST")
fun <T> recoverResult(state: Any?, continuation: Continuation<T>): Result<T> =
    if (state is CompletedExceptionally) Result.failure(state.cause) else Result.success(state as T)

/**
 * Reflects the current orientation, so the value changes on rotation.
 */
fun Context.screenWidthPixels(): Int = resources.displayMetrics.widthPixels

// ----- Ranges -----

fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    // An empty range throws before any clamping. For example, 5.0 in 0.0..3.0 gives 3.0. NaN fails
    // both comparisons below and is returned unchanged.
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    }
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

fun Context.screenWidthDp(): Int {
    val displayMetrics = resources.displayMetrics
    // For example, 1080 px at density 2.625 is 411.43 dp, which rounds to 411.
    return (displayMetrics.widthPixels / displayMetrics.density).roundToInt()
}

fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
    // Same rules as the Double version, including NaN passing through.
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    }
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

// ----- Serialization -----

@Suppress("UNCHECKED_CAST")
fun SerializersModule.serializerByJavaTypeImpl(type: Type, failOnMissingTypeArgSerializer: Boolean): KSerializer<Any>? =
    when (type) {
        is GenericArrayType -> {
            // A wildcard component is replaced by its first upper bound before lookup.
            val eType = type.genericComponentType.let {
                if (it is WildcardType) it.upperBounds.first() else it
            }
            // With the flag set, a missing serializer throws; otherwise serializerOrNull's null
            // makes the whole function return null.
            val serializer = if (failOnMissingTypeArgSerializer) {
                serializer(eType)
            } else {
                serializerOrNull(eType) ?: return null
            }
            // ArraySerializer needs the element KClass. Only a parameterized component or a KClass
            // gets through; any other component type throws IllegalStateException.
            val kclass = when (eType) {
                is ParameterizedType -> (eType.rawType as Class<*>).kotlin
                is KClass<*> -> eType
                else -> throw IllegalStateException("unsupported type in GenericArray: ${eType::class}")
            } as KClass<Any>
            ArraySerializer(kclass, serializer) as KSerializer<Any>
        }
        is Class<*> -> if (!type.isArray) {
            // A plain non-array class is looked up with no type-argument serializers.
            reflectiveOrContextual(type as Class<Any>, emptyList())
        } else {
            val eType = type.componentType
            val serializer = if (failOnMissingTypeArgSerializer) {
                serializer(eType)
            } else {
                serializerOrNull(eType) ?: return null
            }
            ArraySerializer(eType.kotlin as KClass<Any>, serializer) as KSerializer<Any>
        }
        is ParameterizedType -> {
            // Type arguments are resolved first. In the lenient mode, the return inside the inline
            // map lambda leaves the whole function with null as soon as one argument has no
            // serializer.
            val rootClass = type.rawType as Class<*>
            val args = type.actualTypeArguments
            val argsSerializers = if (failOnMissingTypeArgSerializer) {
                args.map { serializer(it) }
            } else {
                args.map { serializerOrNull(it) ?: return null }
            }
            when {
                // Set is tested before Collection because every Set is also a Collection. For
                // example, HashSet<String> gets SetSerializer, while any other Collection subtype
                // gets a list serializer.
                Set::class.java.isAssignableFrom(rootClass) ->
                    SetSerializer(argsSerializers[0]) as KSerializer<Any>
                List::class.java.isAssignableFrom(rootClass) || Collection::class.java.isAssignableFrom(rootClass) ->
                    ListSerializer(argsSerializers[0]) as KSerializer<Any>
                Map::class.java.isAssignableFrom(rootClass) ->
                    MapSerializer(argsSerializers[0], argsSerializers[1]) as KSerializer<Any>
                Map.Entry::class.java.isAssignableFrom(rootClass) ->
                    MapEntrySerializer(argsSerializers[0], argsSerializers[1]) as KSerializer<Any>
                Pair::class.java.isAssignableFrom(rootClass) ->
                    PairSerializer(argsSerializers[0], argsSerializers[1]) as KSerializer<Any>
                Triple::class.java.isAssignableFrom(rootClass) ->
                    TripleSerializer(argsSerializers[0], argsSerializers[1], argsSerializers[2]) as KSerializer<Any>
                else -> {
                    // Other generic classes first try a serializer built for these type arguments
                    // and then fall back to a reflective or contextual lookup with the same
                    // argument serializers.
                    val varargs = argsSerializers.map { it as KSerializer<Any?> }
                    (rootClass.kotlin.constructSerializerForGivenTypeArgs(*varargs.toTypedArray()) as? KSerializer<Any>)
                        ?: reflectiveOrContextual(rootClass as Class<Any>, varargs)
                }
            }
        }
        is WildcardType -> serializerByJavaTypeImpl(type.upperBounds.first(), true)
        else -> throw IllegalArgumentException(
            "typeToken should be an instance of Class<?>, GenericArray, ParametrizedType or WildcardType, but actual type is $type ${type::class}"
        )
    }

fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Same empty-range check and clamping as the floating-point versions; for example, 12 in 0..10
    // gives 10.
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    }
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

// ----- Views -----

fun TextView.setTextOrHide(value: String?) {
    // Null and "" both hide the view.
    if (value != null && value.isNotEmpty()) {
        text = value
        show()
    } else {
        // The text is still set while hiding, so showing the view later does not display stale
        // text.
        text = value
        hide()
    }
}

/** [setTextOrHide] in the form the adapters call it, the view first. */
@JvmName("setTextOrHideOn")
fun setTextOrHide(view: TextView, value: String?) = view.setTextOrHide(value)

fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    // Same rules for Long values.
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    }
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

fun BottomSheetBehavior<*>.collapseSheet(peekHeight: Int) {
    // The peek height is applied with animation before the sheet collapses to it.
    setPeekHeight(peekHeight, true)
    state = BottomSheetBehavior.STATE_COLLAPSED
}

fun InputStream.copyTo(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    val buffer = ByteArray(bufferSize)
    // read returns -1 at end of stream, which ends the loop; a zero-byte read just loops again.
    // The total byte count is returned, and neither stream is closed.
    var bytes = read(buffer)
    var bytesCopied = 0L
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}

/**
 * Scales with the user's font size setting; for example, 16 sp at a scaled density of 2.0 gives 32
 * px.
 */
fun Context.spToPx(sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)

/**
 * Builds the in-app scheme URL from the path and parses it into a Uri.
 */
fun Context.appUri(path: String): Uri = parseUri(appUrl(path))

/**
 * Opens [uri] in a Custom Tab colored with the primary color.
 */
fun Context.openInCustomTab(uri: Uri?) {
    // A null uri is ignored without any feedback.
    if (uri == null) {
        return
    }
    // Any failure while building or starting the intent, such as no browser to handle it, is
    // swallowed.
    runCatching {
        val intent = Intent(Intent.ACTION_VIEW)
        // These extras follow the Custom Tabs intent protocol; title visibility 1 shows the page
        // title.
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
        // The alpha byte is forced to opaque, so the toolbar color is never translucent.
        val toolbarColor = ContextCompat.getColor(this, R.color.colorPrimary) or 0xff000000.toInt()
        // Browsers treat a VIEW intent as a Custom Tab only when the session key is present, so it
        // is added even with a null binder.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            val sessionBundle = Bundle()
            sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null)
            intent.putExtras(sessionBundle)
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
        val colorBundle = Bundle()
        colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor)
        intent.putExtras(colorBundle)
        // Share state 0 leaves the share action at the browser's default.
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
        intent.data = uri
        ContextCompat.startActivity(this, intent, null)
    }
}

/**
 * For example, path "tickets/5" gives "<appScheme>://tickets/5".
 */
fun Context.appUrl(path: String): String = "${AppConstants.appScheme}://$path"

fun Context.openUri(uri: Uri?) {
    // Errors from startActivity, such as no handler for the URI, are dropped.
    runCatching {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}

/**
 * Turns auto-sizing off and returns the previous (min, max, step) configuration.
 */
fun AppCompatTextView.disableAutoSize(): Triple<Int, Int, Int> {
    // Minimum, maximum and step are read in pixels before auto-sizing is switched off.
    // restoreAutoSize applies them again as pixels.
    val minSize = TextViewCompat.getAutoSizeMinTextSize(this)
    val maxSize = autoSizeMaxTextSize
    // Step is at least 1 because a uniform auto-size configuration rejects a step of 0 or less.
    val step = max(1, autoSizeStepGranularity)
    setAutoSizeTextTypeWithDefaults(TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
    return Triple(minSize, maxSize, step)
}

fun Activity.openPlayer(uri: Uri?) {
    // Start failures are swallowed. Because the receiver is an Activity, no new-task flag is
    // needed.
    runCatching {
        val intent = Intent(this, PlayerActivity::class.java)
        intent.putExtra("player_url", uri.toString())
        startActivity(intent)
    }
}

/**
 * Resolves the name in the same private files directory that openFileInput and openFileOutput use.
 */
fun Context.fileExists(name: String): Boolean = getFileStreamPath(name).exists()

@Suppress("UNCHECKED_CAST")
fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    // The block runs at once on the calling thread, with this coroutine as its continuation. A
    // thrown exception is captured as a CompletedExceptionally result.
    val result = try {
        (block as (R, Continuation<T>) -> Any?).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    // The block has suspended, so the caller must suspend too and is resumed later.
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    // Children still running leave the coroutine completing, so the caller suspends until they
    // finish.
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    // A failed completion is rethrown directly to the caller.
    if (state is CompletedExceptionally) {
        throw state.cause
    }
    return state.unboxState()
}

/**
 * For example, 8 dp at density 2.0 gives 16 px.
 */
fun Context.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

/** The same in a view, with the view's context. */
fun View.dpToPx(dp: Float): Float = context.dpToPx(dp)

infix fun IntProgression.step(step: Int): IntProgression {
    // The new step must be positive, and the original direction is kept by its sign.
    if (step <= 0) {
        throw IllegalArgumentException("Step must be positive, was: $step.")
    }
    // fromClosedRange moves last down onto the step grid; for example, 1..9 step 3 gives 1, 4, 7,
    // and 10 downTo 1 step 3 gives 10, 7, 4, 1.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

fun AppCompatTextView.restoreAutoSize(configuration: Triple<Int, Int, Int>) {
    // Sizes are read as pixels, matching the triple that disableAutoSize returns.
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
        this,
        configuration.first,
        configuration.second,
        configuration.third,
        TypedValue.COMPLEX_UNIT_PX
    )
}

fun throwIndexOverflow(): Nothing {
    throw ArithmeticException("Index overflow has happened.")
}

fun CoroutineContext.ensureActive() {
    // Without a Job nothing is checked. A cancelled or completed job throws its cancellation
    // exception.
    val job = this[Job]
    if (job != null && !job.isActive) {
        throw job.getCancellationException()
    }
}

fun <T> Result<T>.toState(onCancellation: ((cause: Throwable) -> Unit)?): Any? =
    fold(
        onSuccess = { if (onCancellation != null) CompletedWithCancellation(it, onCancellation) else it },
        onFailure = { CompletedExceptionally(it) }
    )

fun Context.lookupApplication() {
    val application = applicationContext as? ZenvatorApplication
}

infix fun Int.until(to: Int): IntRange {
    // Subtracting 1 from Int.MIN_VALUE would wrap to Int.MAX_VALUE, so that bound returns an empty
    // range. For example, 0 until 3 is 0..2, and 5 until 5 is the empty range 5..4.
    if (to <= Int.MIN_VALUE) {
        return IntRange.EMPTY
    }
    return this..(to - 1)
}

fun Context.colorByName(name: String): Int? {
    val applicationContext = applicationContext
    if (applicationContext is ZenvatorApplication) {
        // The store's color table wins over a packaged color with the same name.
        val color = (applicationContext.store.state as AppState).colors.getColorValue(name)
        if (color != null) {
            return color
        }
    }
    return colorResourceByName(name)
}

fun Context.writeFile(name: String, content: String) {
    // MODE_PRIVATE replaces any existing file with that name. The content is written as UTF-8, and
    // close flushes it.
    val stream = openFileOutput(name, Context.MODE_PRIVATE)
    val writer = PrintWriter(OutputStreamWriter(stream, "UTF-8"))
    writer.append(content)
    writer.close()
}

fun Context.colorResourceByName(name: String): Int? = runCatching {
    // As with the other lookups, a missing resources object or id 0 throws inside runCatching and
    // yields null.
    val id = resources?.getIdentifier(name, "color", packageName) ?: throw Resources.NotFoundException()
    ContextCompat.getColor(this, id)
}.getOrNull()

/**
 * Mercator projection of a latitude in degrees, clamped and halved.
 */
fun latitudeToMercator(latitude: Double): Double {
    val sinLatitude = sin(latitude * PI / 180.0)
    // The ln term is clamped to [-PI, PI] before halving. Latitude 0 gives 0; latitude 90 makes
    // the ln term infinite, so the result is PI/2.
    return max(min(ln((sinLatitude + 1.0) / (1.0 - sinLatitude)) / 2.0, PI), -PI) / 2.0
}

fun Context.color(id: Int): Int = ContextCompat.getColor(this, id)

fun Context.dividerDrawable(): Drawable? {
    val drawable = drawable(R.drawable.divider) ?: return null
    // Only a layer-list divider can be recolored. Its divider_item layer takes the store's
    // dividerColor when both the layer and the color are present.
    if (drawable is LayerDrawable) {
        val layer = drawable.findDrawableByLayerId(R.id.divider_item)
        val color = (store?.state as AppState?)?.colors?.resolveColor("dividerColor", this)
        if (layer is GradientDrawable && color != null) {
            layer.setColor(color)
        }
    }
    return drawable
}

/**
 * NaN fails the comparison and is returned unchanged; the same holds for the coerceAtMost versions
 * below.
 */
fun Float.coerceAtLeast(minimumValue: Float): Float = if (this < minimumValue) minimumValue else this

fun Float.coerceAtMost(maximumValue: Float): Float = if (this > maximumValue) maximumValue else this

fun Long.coerceAtMost(maximumValue: Long): Long = if (this > maximumValue) maximumValue else this
