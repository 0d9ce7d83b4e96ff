/*
 * Retrofit endpoints to list questionnaires, list the caller's answers, and submit answers. The
 * two reads return lists of resources with relationships and meta but no included data. The submit
 * returns its own QuestionnaireAPIResponse type, not an APIResource.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.QuestionnaireAPIParams
import com.solbevia.zenvator.api.QuestionnaireAPIResponse
import com.solbevia.zenvator.api.QuestionnaireAnswerAttributes
import com.solbevia.zenvator.api.QuestionnaireAnswerRelationships
import com.solbevia.zenvator.api.QuestionnaireAttributes
import com.solbevia.zenvator.api.QuestionnaireRelationships
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface QuestionnaireApi {
    @GET("v1/questionnaires")
    fun getQuestionnaires(): io.reactivex.Single<APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, Nothing, APIResourceMeta>>

    @GET("v1/my/questionnaire_answers")
    fun getQuestionnaireAnswers(): io.reactivex.Single<APIResource<List<APIResourceData<QuestionnaireAnswerAttributes, QuestionnaireAnswerRelationships>>, Nothing, APIResourceMeta>>

    /**
     * Answers are POSTed as the JSON body to the same path that the GET above reads them from.
     */
    @POST("v1/my/questionnaire_answers")
    fun createQuestionnaireAnswers(
        @Body params: QuestionnaireAPIParams
    ): io.reactivex.Single<QuestionnaireAPIResponse>
}
