/*
 * Direct uploads take two calls. createDirectUpload POSTs params to the storage endpoint, and
 * buildUploadRequest PUTs raw bytes to the URL with the headers held in a DirectUploadInfo.
 * computeMd5Base64 gives the Base64 MD5 digest of the bytes.
 */
package app.api

import android.util.Base64

import com.solbevia.zenvator.api.CreateDirectUploadParams
import com.solbevia.zenvator.api.DirectUploadAPIResponse
import com.solbevia.zenvator.api.DirectUploadInfo

import java.security.MessageDigest

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface DirectUploadApi {
    companion object {
        fun computeMd5Base64(
            byteArray: ByteArray
        ): String {
            // The MD5 digest is 16 bytes, which Base64 turns into a 24-character string. NO_WRAP
            // keeps it free of line breaks, which a header value can't contain.
            val digest = MessageDigest.getInstance("MD5").digest(byteArray)
            return Base64.encodeToString(digest, Base64.NO_WRAP)
        }

        fun buildUploadRequest(
            info: DirectUploadInfo,
            byteArray: ByteArray
        ): io.reactivex.Single<Response> {

            val request =
                Request.Builder()
            request.url(info.url)

            // addHeader keeps earlier values for the same name instead of replacing them.
            info.headers.entries.forEach {
                request.addHeader(it.key, it.value
                )
            }

            // The body is always labelled image/jpeg, whatever bytes are passed.
            request.method(
                "PUT", RequestBody.create(MediaType.get("image/jpeg"), byteArray)
            )

            // execute() blocks the thread that subscribes. Each subscription builds and runs a new
            // call. A non-2xx status still arrives as a Response, and only I/O failures reach
            // onError.
            val client = OkHttpClient.Builder().build()
            // The upload runs when the returned stream is subscribed to
            return io.reactivex.Single.fromCallable { client.newCall(request.build()).execute() }
        }
    }

    @POST("v1/storage/direct_uploads")
    fun createDirectUpload(
            @Body params: CreateDirectUploadParams
    ):
            io.reactivex.Single<DirectUploadAPIResponse>
}
