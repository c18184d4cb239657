/*
 * Maps an entry list onto one field each, keeping the list's order and length.
 */
@file:JvmName("PetModelKt")

package de.belvevel.lib.api.model.petprofile

fun List<PetModel>.getIdList(): List<Int> = this.map { it.id }

fun List<PetModel>.getKeyList(): List<String> = this.map { it.key }

fun List<PetModel>.getTranslationList(): List<String> = this.map { it.translation }
