/*
 * Decodes survey JSON with kotlinx.serialization into a tree of intro, questions, answers and
 * progress. parse returns null instead of throwing when decoding fails with a
 * SerializationException, and logs the failure through a Logger taken from the Kodein container.
 * Question re-encodes itself with the same lenient Json, so values set on its mutable Answer
 * fields appear in that output.
 */
package com.briribex.one.surveys.models

import android.net.Uri
import com.briribex.one.common.Logger
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance

@Serializable
data class SurveyData(
        val endDate: String,
        val intro: Intro,
        val name: String,
        val questions: List<Question>,
        val startDate: String,
        val subHeader: String?,
        val type: String,
        val minimumCorrectQuestions: Int?,
        var progress: Progress?,
        val userListeningToolId: String) {
    companion object {
        private val json = Json {
            isLenient = true
        }

        fun parse(json: String, di: DI): SurveyData? {
            return try {
                // this.json names the companion's configured instance, because the parameter json
                // shadows it.
                this.json.decodeFromString<SurveyData>(json)
            } catch (serializationEx: SerializationException) {
                // The logger is resolved from the container only on this failure path.
                val errorReporter: Logger = di.direct.instance()
                errorReporter.error("Could not parse survey data", serializationEx)
                null
            }
        }
    }

    /**
     * Being Transient and declared in the body, uri is skipped by serialization and by equals,
     * hashCode and copy, and it stays null after parse.
     */
    @Transient
    var uri: Uri? = null

    @Serializable
    data class Intro(
            val text: String
    )

    @Serializable
    data class Question(
            val additionalText: String?,
            val externalId: String,
            val answers: List<Answer>,
            val questionId: Int,
            val text: String,
            val type: String,
            val userListeningToolId: String
    ) {
        /**
         * Encodes with the companion's private lenient Json, the same instance parse uses.
         */
        fun toJson(): String = json.encodeToString(this)

        @Serializable
        data class Answer(
                val answerId: Int,
                var freeFormText: String?,
                val isFreeText: Boolean,
                var isSelected: Boolean,
                val questionId: Int,
                var text: String?,
                val textCharacterLimit: Int?,
                var isCorrect: Boolean?
        )
    }

    @Serializable
    data class Progress(
            val correctQuestionCount: Int?,
            val answeredQuestionCount: Int,
            val status: String
    )
}
