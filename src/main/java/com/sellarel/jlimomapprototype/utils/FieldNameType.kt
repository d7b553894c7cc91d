package com.sellarel.jlimomapprototype.utils

/** A form field; a disabled one may stay empty (see Common.isValidForm). */
enum class FieldNameType(private val enabled: Boolean = true) {
    NAME, EMAIL, ACCOUNT_NAME, ACCOUNT_NUMBER, CARD_NUMBER, CARD_EXPIRY, CARD_CVV(false);

    fun isEnabled() = enabled
}
