/*
 * Decodes a question and its progress from JSON, returning null and logging through the Logger
 * from the DI container when the text can't be decoded.
 */
package com.briribex.one.surveys.models

import com.briribex.one.common.Logger
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

@Serializable
internal data class ListeningToolQuestionResponse(val question: SurveyData.Question, val progress: SurveyData.Progress) {

    companion object {
        /**
         * This one lenient decoder is shared by all calls, and it skips keys that the data classes
         * don't declare instead of failing.
         */
        private val json = Json { ignoreUnknownKeys = true }

        fun fromJson(json: String, di: DI): ListeningToolQuestionResponse? {
            return try {
                ListeningToolQuestionResponse.json.decodeFromString<ListeningToolQuestionResponse>(json)
            } catch (e: SerializationException) {
                di.direct.instance<Logger>().error("Could not ListeningTools Question Response", e)
                null
            }
        }
    }
}
