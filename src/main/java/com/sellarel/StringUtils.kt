/*
 * Java-callable isNullOrEmpty: true for a null value or one with no characters.
 */
package com.sellarel

object StringUtils {
    @JvmStatic
    fun isNullOrEmpty(value: String?) = value.isNullOrEmpty()
}
