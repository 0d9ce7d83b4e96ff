@file:JvmName("ZenvatorHelpersKt")

package app.helpers

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.provider.MediaStore
import android.util.Size
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.context.util.AppStore
import app.callbacks2.StateCallback
import app.lineup.UserAddress
import app.logging.Logger
import app.rx.applySchedulers
import app.store2.Action
import app.context.util.MainActivity
import app.context.util.stringByName
import app.context.util.openInCustomTab
/* import certificates.CertificateLists */
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.nimbusds.jose.JOSEException
import com.nimbusds.jose.jwk.KeyOperation
import com.nimbusds.jose.util.IntegerOverflowException
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.service.RemoteResourceType
/* import converter.SerializationConverterFactory */
/* import converter.Serializer */
import java.security.cert.X509Certificate as Certificate
import okhttp3.MediaType
import com.nimbusds.jose.Algorithm
import com.nimbusds.jose.EncryptionMethod
import com.nimbusds.jose.JWEAlgorithm as JweAlgorithm
import com.nimbusds.jose.JWSAlgorithm as JwsAlgorithm
import com.nimbusds.jose.util.ByteUtils
import com.nimbusds.jose.jwk.KeyType
import com.nimbusds.jose.jwk.KeyUse
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import retrofit2.Converter
import kotlinx.serialization.StringFormat
/* import text.StringUtils */
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.security.InvalidAlgorithmParameterException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.security.spec.PSSParameterSpec
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream

@JvmField
var bitmapFactory: BitmapDescriptorFactory? = null

fun getZenvatorApplication(fragment: Fragment): ZenvatorApplication? =
  fragment.context?.let { ctx ->
    (ctx as? MainActivity)?.application as? ZenvatorApplication
  }

fun getNavigator(fragment: Fragment): AppStore? =
  fragment.context.let { ctx ->
    when (ctx) {
      is MainActivity -> ctx.store
      else -> null
    }
  }

/** The store of the activity the fragment is in, as a fragment's own call. */
@JvmName("fragmentNavigator")
fun Fragment.getNavigator(): AppStore? = getNavigator(this)

/** The same store, as the screens call it naming the state they read (`getNavigator<AppState>()`). */
@JvmName("fragmentNavigatorOf")
fun <S> Fragment.getNavigator(): AppStore? = getNavigator(this)

val Fragment.navigator: AppStore?
  @JvmName("fragmentNavigatorProperty") get() = getNavigator(this)

/** The store, as the screens that name its state type ask for it (getNavigator<AppState>()). */
fun <S> Fragment.typedNavigator(): AppStore? = getNavigator(this)

/**
 * Asks the server for the signed-in user again (the store's ReloadAction), and for the user's
 * address when the screen shows it (a StateCallback).
 */
fun Fragment.refreshUser() {
  val store = getNavigator(this) ?: return
  store.dispatch(Action.ReloadAction)
  val callback = this as? StateCallback ?: return
  val api = store.state.api ?: return
  api.userAddressApi.getAddress().applySchedulers()
    .subscribe({ callback.onUpdate(UserAddress(it.data)) }, { Logger.log("Failed to load the address $it") })
}

fun Fragment.replaceFragment(
  containerViewId: Int,
  fragment: Fragment,
  backStack: Boolean
) {
  val fragmentTransaction = childFragmentManager.beginTransaction()
  fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
  fragmentTransaction.replace(containerViewId, fragment)
  if (backStack) fragmentTransaction.addToBackStack(null)
  fragmentTransaction.setPrimaryNavigationFragment(fragment)
  fragmentTransaction.commit()
}

fun Fragment.addFragment(
  containerViewId: Int,
  fragment: Fragment,
  tag: String?
) {
  val fragmentTransaction = childFragmentManager.beginTransaction()
  fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
  fragmentTransaction.add(containerViewId, fragment, tag)
  // The tag also names the back stack entry, so it can be popped by that name.
  fragmentTransaction.addToBackStack(tag)
  fragmentTransaction.setPrimaryNavigationFragment(fragment)
  fragmentTransaction.commit()
}

fun Fragment.clearBackStack() {
  val fragmentTransaction = childFragmentManager.beginTransaction()
  fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
  (0 until childFragmentManager.backStackEntryCount).forEach { index ->
    val backStackEntry: FragmentManager.BackStackEntry =
      childFragmentManager.getBackStackEntryAt(index)
    childFragmentManager.popBackStack(
      backStackEntry.id,
      FragmentManager.POP_BACK_STACK_INCLUSIVE
    )
  }
  fragmentTransaction.commit()
}

fun SharedPreferences.setIntroductionCompleted(
  name: String,
  enabled: Boolean
) {
  this.edit().putBoolean("is_introduction_" + name + "_completed", enabled).apply()
}

fun SharedPreferences.setQuestionnaireDisplayed(
  questionnaireId: Int,
  displayed: Boolean
) {
  this.edit().putBoolean("questionnaire_displayed_$questionnaireId", displayed).apply()
}

fun SharedPreferences.getNotificationLastCheckedAt(): Long {
  return this.getLong("notification_last_checked_at", 0L)
}

fun SharedPreferences.setLastModifiedAt(
  resourceType: RemoteResourceType,
  value: Long
) {
  // CART gives the key "cart_last_modified_at".
  val key = resourceType.name.lowercase() + '_' + "last_modified_at"
  this.edit().putLong(key, value).apply()
}

fun SharedPreferences.setLastUpdatedAt(
  resourceType: RemoteResourceType,
  value: Long
) {
  val key = resourceType.name.lowercase() + '_' + "last_updated_at"
  this.edit().putLong(key, value).apply()
}

fun SharedPreferences.setUserLastModifiedAt(value: Long) = this.edit()
  .putLong("user_last_modified_at", value)
  .apply()

fun SharedPreferences.getVersion(): Int = this.getInt("version", 0)

/**
 * Sets the user, CART and MERCH_ORDER modified and updated timestamps to 0.
 */
fun SharedPreferences.resetSyncTimestamps() {
  setUserLastModifiedAt(0L)
  this.edit().putLong("user_last_updated_at", 0L).apply()
  setLastModifiedAt(
    resourceType = RemoteResourceType.CART,
    value = 0L,
  )
  setLastUpdatedAt(
    resourceType = RemoteResourceType.CART,
    value = 0L,
  )
  setLastModifiedAt(
    resourceType = RemoteResourceType.MERCH_ORDER,
    value = 0L,
  )
  setLastUpdatedAt(
    resourceType = RemoteResourceType.MERCH_ORDER,
    value = 0L,
  )
}

fun Fragment.openUri(uri: Uri?) {
  activity?.let { activity ->
    activity.openInCustomTab(uri)
  }
}

fun Date.formatTime(): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(this)

fun Date.formatImageTakenAt(context: Context): String {
  return String.format(
    context.stringByName("questionnaire_image_taken_at") ?: "",
    SimpleDateFormat(
      "yyyy/MM/dd HH:mm",
      Locale.ENGLISH
    ).format(this)
  )
}

fun Date.getElapsedTimeText(context: Context): String {
  // A date in the future gives a negative difference, so every unit below is non-positive and the
  // "now" text is returned.
  val difference = Date().time - this.time

  // A year counts as 365 days and a month as 30, and the coarsest non-zero unit wins with
  // truncation: 400 days reads as one year, 45 days as one month.
  val elapsedYears = difference / (365L * 24L * 3600L * 1000L)
  if (elapsedYears > 0L) {
    if (elapsedYears == 1L) {
      return String.format(
        context.getString(R.string.elapsed_time_year_format),
        elapsedYears
      )
    } else {
      return String.format(
        context.getString(R.string.elapsed_time_years_format),
        elapsedYears
      )
    }
  }

  val elapsedMonths = difference / (30L * 24L * 3600L * 1000L)
  if (elapsedMonths > 0L) {
    if (elapsedMonths == 1L) {
      return String.format(
        context.getString(R.string.elapsed_time_month_format),
        elapsedMonths
      )
    } else {
      return String.format(
        context.getString(R.string.elapsed_time_months_format),
        elapsedMonths
      )
    }
  }

  val elapsedDays = difference / (24L * 3600L * 1000L)
  if (elapsedDays > 0L) {
    if (elapsedDays == 1L) {
      return String.format(
        context.getString(R.string.elapsed_time_day_format),
        elapsedDays
      )
    } else {
      return String.format(
        context.getString(R.string.elapsed_time_days_format),
        elapsedDays
      )
    }
  }

  val elapsedHours = difference / (3600L * 1000L)
  if (elapsedHours > 0L) {
    if (elapsedHours == 1L) {
      return String.format(
        context.getString(R.string.elapsed_time_hour_format),
        elapsedHours
      )
    } else {
      return String.format(
        context.getString(R.string.elapsed_time_hours_format),
        elapsedHours
      )
    }
  }

  val elapsedMinutes = difference / (60L * 1000L)
  if (elapsedMinutes > 0L) {
    if (elapsedMinutes == 1L) {
      return String.format(
        context.getString(R.string.elapsed_time_minute_format),
        elapsedMinutes
      )
    } else {
      return String.format(
        context.getString(R.string.elapsed_time_minutes_format),
        elapsedMinutes
      )
    }
  }

  val elapsedSeconds = difference / 1000L
  if (elapsedSeconds > 0L) {
    if (elapsedSeconds == 1L) {
      return String.format(
        context.getString(R.string.elapsed_time_second_format),
        elapsedSeconds
      )
    } else {
      return String.format(
        context.getString(R.string.elapsed_time_seconds_format),
        elapsedSeconds
      )
    }
  }

  return String.format(context.getString(R.string.elapsed_time_now_format))
}

fun Bitmap.compressToJpeg(): ByteArray {
  val byteArrayOutputStream = ByteArrayOutputStream()
  // JPEG at quality 75 of 100.
  this.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream)
  return byteArrayOutputStream.toByteArray()
}

fun Bitmap.toRect(): Rect = Rect(0, 0, this.width, this.height)

/**
 * 1920x1080 gives about 1.78; a zero height gives Infinity or NaN from float division.
 */
fun Size.getAspectRatio(): Float = this.width.toFloat() / this.height

/* Left out (see README): the Maps SDK's own BitmapDescriptor factory internals.
fun Bitmap.toBitmapDescriptor(): BitmapDescriptor =
  try {
    // Throws if bitmapFactory was never set.
    val factory = Preconditions.checkNotNull(
      bitmapFactory,
      "IBitmapDescriptorFactory is not initialized"
    )
    BitmapDescriptor(factory.fromBitmap(this))
  } catch (e: RemoteException) {
    // Rewraps the checked RemoteException as an unchecked exception.
    throw RuntimeRemoteException(e)
  }
*/

/* Left out (see README): a copy of library internals that the served library keeps private.
fun StringFormat.asConverterFactory(contentType: MediaType): Converter.Factory =
  SerializationConverterFactory(contentType, Serializer.FromString(this))
*/

@Throws(IOException::class)
fun ByteArray.inflate(): ByteArray {
  var inputStream: InflaterInputStream? = null
  var inflater: Inflater? = null
  return try {
    // true selects raw DEFLATE with no zlib header or checksum.
    inflater = Inflater(true)
    inputStream = InflaterInputStream(ByteArrayInputStream(this), inflater)
    val outputStream = ByteArrayOutputStream()
    val buf = ByteArray(1024)
    do {
      // read returns -1 at the end of the data, which ends the loop.
      val read = inputStream.read(buf)
      if (read > 0) {
        outputStream.write(buf, 0, read)
      } else {
        break
      }
    } while (true)
    outputStream.toByteArray()
  } finally {
    inputStream?.close()
    // Closing a stream built with a supplied Inflater leaves that Inflater open, so end() is
    // called here to release its native memory.
    inflater?.end()
  }
}

// Flips the case of every ASCII upper-case letter, leaving other characters alone
fun asciiToLowerCase(string: String): String {
  val length = string.length
  var i = 0
  while (i < length) {
    // The same instance is returned when nothing needs changing; the array is copied only at the
    // first upper-case letter, and the scan resumes from there.
    if (string[i] in 'A'..'Z') {
      val chars = string.toCharArray()
      while (i < length) {
        val c = chars[i]
        if (c in 'A'..'Z') {
          // 'A' (0x41) XOR 0x20 is 'a' (0x61).
          chars[i] = (c.code xor 0x20).toChar()
        }
        i++
      }
      return String(chars)
    }
    i++
  }
  return string
}

// Flips the case of every ASCII lower-case letter, leaving other characters alone
fun asciiToUpperCase(string: String): String {
  val length = string.length
  var i = 0
  while (i < length) {
    if (string[i] in 'a'..'z') {
      val chars = string.toCharArray()
      while (i < length) {
        val c = chars[i]
        if (c in 'a'..'z') {
          chars[i] = (c.code xor 0x20).toChar()
        }
        i++
      }
      return String(chars)
    }
    i++
  }
  return string
}

@Throws(IntegerOverflowException::class)
fun ByteArray.encodeBitLength(): ByteArray {
  // ByteBuffer is big-endian by default, so a 16-byte array yields 128 as 00 00 00 00 00 00 00 80.
  return ByteBuffer.allocate(8).putLong(ByteUtils.safeBitLength(this).toLong()).array()
}

@Throws(JOSEException::class)
fun ByteArray.convertEcdsaSignatureToDer(): ByteArray {
  // The input is R followed by S, each taking half the array; a 64-byte input gives 32-byte
  // halves.
  val valueByteLength = this.size / 2

  // Strip the leading zero bytes of R
  var rLength = valueByteLength
  // Counts down past leading zero bytes so R is encoded in its minimal form.
  while (rLength > 0 && this[valueByteLength - rLength] == 0.toByte()) {
    rLength--
  }
  val rOffset = valueByteLength - rLength

  // A set sign bit needs an extra leading zero byte
  val rEncodedLength = if (this[rOffset] < 0) rLength + 1 else rLength

  // Strip the leading zero bytes of S
  var sLength = valueByteLength
  while (sLength > 0 && this[valueByteLength * 2 - sLength] == 0.toByte()) {
    sLength--
  }
  val sOffset = valueByteLength * 2 - sLength

  val sEncodedLength = if (this[sOffset] < 0) sLength + 1 else sLength

  val length = 2 + rEncodedLength + 2 + sEncodedLength
  if (length > 255) {
    throw JOSEException("Invalid ECDSA signature format")
  }

  var offset = 1
  val derSignature: ByteArray

  // Short-form DER length below 128; otherwise 0x81 marks long form with one length byte, which is
  // why lengths above 255 are rejected.
  if (length < 128) {
    derSignature = ByteArray(rEncodedLength + 4 + 2 + sEncodedLength)
  } else {
    derSignature = ByteArray(rEncodedLength + 5 + 2 + sEncodedLength)
    derSignature[1] = ((1 shl 7) or 1).toByte()
    offset = 2
  }

  // 48 is 0x30, the DER SEQUENCE tag; each INTEGER below gets tag 2.
  derSignature[0] = 48

  derSignature[offset++] = length.toByte()

  // Append the R component
  derSignature[offset++] = 2
  derSignature[offset] = rEncodedLength.toByte()
  var position = offset + 1 + rEncodedLength
  // R is copied right-aligned, so when a sign-padding byte was added it stays zero from the
  // array's initial contents.
  System.arraycopy(this, rOffset, derSignature, position - rLength, rLength)

  // Append the S component
  derSignature[position++] = 2
  derSignature[position] = sEncodedLength.toByte()
  System.arraycopy(
    this,
    sOffset,
    derSignature,
    position + 1 + sEncodedLength - sLength,
    sLength
  )

  return derSignature
}

fun unsupportedEncryptionMethodMessage(
  actualMethod: EncryptionMethod,
  supportedMethods: Collection<EncryptionMethod>
): String {
  return "Unsupported JWE encryption method " + actualMethod +
    ", must be " + joinWithOr(supportedMethods)
}

fun unsupportedAlgorithmMessage(
  actualAlgorithm: JweAlgorithm,
  supportedAlgorithms: Collection<JweAlgorithm>
): String {
  return "Unsupported JWE algorithm " + actualAlgorithm +
    ", must be " + joinWithOr(supportedAlgorithms)
}

fun unsupportedJwsAlgorithmMessage(
  actualAlgorithm: JwsAlgorithm,
  supportedAlgorithms: Collection<JwsAlgorithm>
): String {
  return "Unsupported JWS algorithm " + actualAlgorithm +
    ", must be " + joinWithOr(supportedAlgorithms)
}

// Joins the items with ", " and puts " or " before the last one
fun joinWithOr(collection: Collection<*>): String {
  val builder = StringBuilder()
  val items = collection.toTypedArray()
  // [A, B, C] gives "A, B or C"; one item gives "A" and an empty collection "".
  for (i in items.indices) {
    if (i != 0) {
      if (i < items.size - 1) {
        builder.append(", ")
      } else if (i == items.size - 1) {
        builder.append(" or ")
      }
    }
    builder.append(items[i].toString())
  }
  return builder.toString()
}

@Throws(JOSEException::class)
fun getSignature(algorithm: String, provider: Provider?): Signature? {
  return getConfiguredSignature(algorithm, provider, null)
}

@Throws(JOSEException::class)
fun getConfiguredSignature(
  algorithm: String,
  provider: Provider?,
  parameterSpec: PSSParameterSpec?
): Signature? {
  // An unavailable algorithm yields null rather than an exception; a null provider uses the
  // default provider order.
  val signature: Signature = try {
    if (provider != null) {
      Signature.getInstance(algorithm, provider)
    } else {
      Signature.getInstance(algorithm)
    }
  } catch (e: NoSuchAlgorithmException) {
    return null
  }

  if (parameterSpec != null) {
    try {
      signature.setParameter(parameterSpec)
    } catch (e: InvalidAlgorithmParameterException) {
      // Only a rejected PSS parameter raises JOSEException.
      throw JOSEException("Invalid RSASSA-PSS salt length parameter: " + e.message, e)
    }
  }
  return signature
}

fun Fragment.getStringValue(name: String): String? {
  return this.context?.stringByName(name)
}

fun CharSequence.equalsIgnoreCase(other: CharSequence): Boolean {
  val length = this.length
  if (this === other) return true
  if (length != other.length) return false

  for (i in 0 until length) {
    val c1 = this[i]
    val c2 = other[i]
    if (c1 != c2) {
      // Only ASCII letters may differ, and only in case
      val alphaChar1 = ((c1.code or 0x20) - 'a'.code).toChar()
      // As a Char, a negative difference wraps to a large value, so anything outside 0..25 is
      // rejected. 'A' gives 0 and passes; '@' gives 0xFFFF and fails.
      if (alphaChar1 >= '\u001a' ||
        alphaChar1 != ((c2.code or 0x20) - 'a'.code).toChar()
      ) {
        return false
      }
    }
  }

  return true
}

/* Left out (see README): a copy of library internals that the served library keeps private.
/**
 * Traverses the map to get the optional algorithm (JWS, JWE)
 * parameter.
 *
 * @param jsonObject The JSON object members map, must not be `null`.
 *
 * @return The algorithm, `null` if not specified.
 *
 * @throws ParseException If the algorithm is specified but not a JSON string.
 */
@Throws(ParseException::class)
fun parseAlgorithm(jsonObject: Map<String, Any>): Algorithm? =
  JsonUtils.getTypedValue(jsonObject, "alg", String::class.java)
    ?.let { Algorithm(it, 0) }

/**
 * Traverses the map to get the optional 'use' key parameter.
 *
 * @param jsonObject The JSON object members map. Must not be `null`.
 *
 * @return The key use, `null` if not specified.
 *
 * @throws [ParseException] If the key use is specified but not a JSON string, or
 * is empty or blank.
 */
@Throws(ParseException::class)
fun parseKeyUse(jsonObject: Map<String, Any>): KeyUse? {
  val keyUse = JsonUtils.getTypedValue(jsonObject, "use", String::class.java)
  val result: KeyUse?
  if (keyUse == null) {
    // 'use' is optional
    result = null
  } else {
    // The known identifiers are matched before the blank check; any other non-blank value becomes
    // a new KeyUse.
    if (keyUse == KeyUse.SIGNATURE.identifier) {
      // special case
      result = KeyUse.SIGNATURE
    } else if (keyUse == KeyUse.ENCRYPTION.identifier) {
      // special case
      result = KeyUse.ENCRYPTION
    } else if (keyUse.trim().isEmpty()) {
      throw ParseException("JWK use value must not be empty or blank", 0)
    } else {
      result = KeyUse(keyUse)
    }
  }
  return result
}

/**
 * Traverses the map to get the optional `key_ops` key
 * parameter.
 *
 * @param jsonObject The JSON object members map. Must not be `null`.
 *
 * @return The set of key operations, `null` if not specified.
 * @throws ParseException If the 'key_ops' var is specified but not as a
 *                        JSON string array, or an operation couldn't be
 *                        parsed to a KeyOperation.
 */
@Throws(ParseException::class)
fun parseKeyOperations(jsonObject: Map<String, Any>): Set<KeyOperation>? {
  val keyOperations = JsonUtils.getStringList(jsonObject, "key_ops")
  var result: MutableSet<KeyOperation>? = null
  if (keyOperations != null) {
    // A LinkedHashSet keeps the listed order and drops repeated operations.
    result = LinkedHashSet()
    for (keyOpString in keyOperations) {
      if (keyOpString == null) {
        // Ignore null values, treat as optional
        continue
      }

      // Any string matching no KeyOperation fails the whole parse.
      val foundKeyOp = KeyOperation.values()
        .firstOrNull { keyOpString == it.c }

      val keyOp = foundKeyOp
        ?: throw ParseException(
          StringUtils.concat("Invalid JWK operation: ", keyOpString),
          0
        )

      result.add(keyOp)
    }
  }
  return result
}

/**
 * Traverses the map to extract the `x5c` key parameter.
 *
 * @param jsonObject The JSON object members map, must not be `null`.
 *
 * @return The parsed X.509 certificate chain, `null` if not specified or empty.
 *
 * @throws ParseException If the `x5c` parameter couldn't be parsed.
 */
@Throws(ParseException::class)
fun parseX5cCertChain(jsonObject: Map<String, Any>): List<Certificate>? =
  CertificateLists.toCertificates(JsonUtils.getJsonArray(jsonObject, "x5c"))
    ?.takeIf { it.isNotEmpty() }

/**
 * Traverses the map to extract the required `kty` key parameter.
 *
 * @param jsonObject The JSON object members map, must not be `null`.
 * @return The key type.
 * @throws ParseException If the key type couldn't be parsed.
 */
@Throws(ParseException::class)
fun parseKeyType(jsonObject: Map<String, Any>): KeyType =
  try {
    KeyType.parse(JsonUtils.getTypedValue(jsonObject, "kty", String::class.java))
  } catch (e: IllegalArgumentException) {
    // Parse failures surface as ParseException with offset 0.
    throw ParseException(e.message, 0)
  }
*/

/**
 * Only Double and Long keep their type; an Int or Boolean is stored as its string.
 */
fun Bundle.putBundleValue(obj: Any) {
  when (obj) {
    is Double -> this.putDouble("value", obj)
    is Long -> this.putLong("value", obj)
    else -> this.putString("value", obj.toString())
  }
}

fun <T> Bundle.getBundleValue(
  key: String,
  type: Class<T>,
  defaultValue: T?
): T? {
  // A missing key or null value yields the default; a stored value of another type throws instead,
  // so an Int stored above and read back as Integer fails.
  val value = this[key] ?: return defaultValue
  if (type.isAssignableFrom(value.javaClass)) {
    @Suppress("UNCHECKED_CAST")
    return value as T
  }

  throw IllegalStateException(
    String.format(
      "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
      key,
      type.canonicalName,
      value.javaClass.canonicalName
    )
  )
}
