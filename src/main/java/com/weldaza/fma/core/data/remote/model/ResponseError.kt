/*
 * Gson model of an error body, with defaults of 0 and an empty message.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class ResponseError(
    @SerializedName(ERROR_CODE_NAME)
    val errorCode: Int = 0,
    @SerializedName(MESSAGE_NAME)
    val message: String = ""
) {
    companion object {
        const val ERROR_CODE_NAME = "ErrorCode"
        const val MESSAGE_NAME = "Message"
        /**
         * Holds the same two key names as the annotations, code first, so editing a constant
         * updates this list too.
         */
        val JSON_KEYS = listOf(ERROR_CODE_NAME, MESSAGE_NAME)
    }
}
