package com.valvivo.digitallink.model.app

/** Texts shown to the user; every one is empty until translations are loaded. */
data class Translations(
    val validationTooShort: String = "",
    val validationTooLong: String = "",
    val validationCanNotBeSmallerThan: String = "",
    val validationCanNotBeLargerThan: String = "",
    val validationEmail: String = "",
    val validationMustContainAlphanumeric: String = "",
    val validationMustContainOneUpper: String = "",
    val validationMustContainOneLower: String = "",
    val validationMustContainNumber: String = "",
    val doesNotMatch: String = "",
    val validationDoesNotEqual: String = "",
    val validationCanNotBeEmpty: String = ""
)
