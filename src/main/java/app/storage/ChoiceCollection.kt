/*
 * Contract for reading all StageEntity records and adding several records in one call.
 */
package app.storage

import app.entity.StageEntity

interface ChoiceCollection {
    fun getAll(): List<StageEntity>
    fun addChoices(vararg choices: StageEntity)
}
