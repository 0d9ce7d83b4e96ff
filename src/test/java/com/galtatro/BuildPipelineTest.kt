/*
 * Decodes a JSON:API-style envelope of notices with kotlinx.serialization, maps it to Notice
 * models and reads a string resource. A failure therefore points either to the models'
 * serialization or to resource linking into R.
 */
package com.galtatro

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.NoticeAttributes
import com.solbevia.zenvator.model.Notice
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The build links resources into com.galtatro.R and compiles the models with the serialization plugin. */
@RunWith(RobolectricTestRunner::class)
class BuildPipelineTest {
    @Test
    fun noticesDecodeFromAnApiEnvelopeAndResourcesResolveThroughR() {
        val body = """{"data":[{"id":"7","type":"notice","attributes":{"priority":2,"title":"Gate A","message":"Open"}}],
            "meta":{"last_modified_at":1700000000.5}}"""
        // ignoreUnknownKeys lets the decoder skip fields that the models do not declare.
        val response = Json { ignoreUnknownKeys = true }
            .decodeFromString<APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>>(body)
        // The Notice's fourth field has no attribute in the body and so is null.
        assertEquals(listOf(Notice(7, 2, "Gate A", null, "Open")), Notice.fromResponse(response))
        // last_modified_at is in seconds with a fraction: 1700000000.5 s reads as 1700000000500
        // ms.
        assertEquals(1700000000500L, response.meta!!.lastModifiedAt!!.time)
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Galtatro", context.getString(R.string.app_name))
    }
}
