/*
 * Holds one respondent's answers to a questionnaire with its id, optional category and ticket id,
 * and a submitted flag. Answers are looked up by name, replaced per name by upsertAnswer, or
 * switched on and off per name and value by toggleAnswer. toSummary reduces the result to a key of
 * id, category and ticket id, and the Parcel constructor reads fields in the order writeToParcel
 * writes them.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import app.lineup.QuestionnaireResultKey
import java.util.Date

/**
 * アンケートの回答結果
 */
@Serializable
data class QuestionnaireResult(
    var questionnaireId: Int,
    var category: String? = null,
    var ticketId: Int? = null,
    var answers: ArrayList<QuestionnaireAnswer>,
    var isSubmitted: Boolean
) : Parcelable {
    /**
     * The ticket id is read only after a non-zero presence flag, and the answers are read as a
     * count followed by that many parcelled answers.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readInt().takeIf { it != 0 }?.let { source.readInt() },
        source.readInt().let { size ->
            ArrayList<QuestionnaireAnswer>(size).apply {
                repeat(size) {
                    add(QuestionnaireAnswer.CREATOR.createFromParcel(source))
                }
            }
        },
        source.readInt() != 0
    )

    fun findAnswer(name: String): QuestionnaireAnswer? {
        return answers.firstOrNull {
            it.name == name
        }
    }

    fun toSummary(): QuestionnaireResultKey {
        return QuestionnaireResultKey(questionnaireId, category, ticketId)
    }

    /**
     * An answer named name wins; otherwise last A and first B give "A B", a lone first or last
     * name is returned as is, and null comes back when none exist.
     */
    fun getRespondentName(): String? {
        val questionnaireName = findAnswer("name")
        if (questionnaireName != null) {
            return questionnaireName.value
        } else {
            val questionnaireFirstName = findAnswer("first_name")
            val questionnaireLastName = findAnswer("last_name")
            if (questionnaireFirstName != null && questionnaireLastName != null) {
                return "${questionnaireLastName.value} ${questionnaireFirstName.value}"
            } else {
                return questionnaireFirstName?.value
                    ?: questionnaireLastName?.value
            }
        }
    }

    /**
     * True when any answer with this name has exactly this value, so it also finds one choice
     * among several toggled answers of that name.
     */
    fun hasAnswer(name: String, value: String): Boolean {
        val answers = ArrayList<QuestionnaireAnswer>()
        this.answers.forEach {
            if (it.name == name) {
                answers.add(it)
            }
        }
        return answers.toCollection(ArrayList()).firstOrNull {
            it.value == value
        } != null
    }

    /**
     * Replaces only the first answer with this name, or appends one; createdAt defaults to now, so
     * the old creation time survives only if the caller passes it.
     */
    fun upsertAnswer(name: String, value: String, group: String?, createdAt: Date = Date()) {
        val newAnswer = QuestionnaireAnswer(
            name = name,
            value = value,
            group = group,
            createdAt = createdAt,
            updatedAt = Date()
        )
        val existingIndex = answers.indexOfFirst {
            it.name == name
        }
        if (existingIndex != -1) {
            answers[existingIndex] = newAnswer
        } else {
            answers.add(newAnswer)
        }
    }

    fun toggleAnswer(
        name: String,
        value: String,
        group: String?,
        createdAt: Date = Date()
    ) {
        // Matches by name and value, so an equal value under another name is kept.
        val existingIndex =
            this.answers.indexOfFirst { it.name == name && it.value == value }
        // Toggling the same name and value again removes that answer and adds nothing.
        if (existingIndex != -1) {
            this.answers.removeAt(existingIndex)
        } else {
            // Other answers of this name are dropped unless both share the same non-null group:
            // with group "g", an answer in "g" stays, one in another group or with no group goes.
            val answers = ArrayList<QuestionnaireAnswer>()
            this.answers.forEach {
                // 同じ設問の既存回答は外す（同じグループの複数選択は残す）
                if (name == it.name && (group != it.group || group == null)) {
                } else {
                    answers.add(it)
                }
            }
            answers.toCollection(ArrayList()).apply {
                add(
                    QuestionnaireAnswer(
                        name = name,
                        value = value,
                        group = group,
                        createdAt = createdAt,
                        updatedAt = Date()
                    )
                )
            }.also {
                // The property now points at a new list, so a reference to the previous list
                // misses later changes.
                this.answers = it
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(questionnaireId)
        writeString(category)
        ticketId?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        // The count precedes the answers so the reading constructor knows how many to create.
        writeInt(answers.size)
        answers.forEach {
            it.writeToParcel(this, flags)
        }
        writeInt(if (isSubmitted) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionnaireResult> =
            object : Parcelable.Creator<QuestionnaireResult> {
                override fun createFromParcel(source: Parcel): QuestionnaireResult =
                    QuestionnaireResult(source)

                override fun newArray(size: Int): Array<QuestionnaireResult?> = arrayOfNulls(size)
            }
    }
}
