/*
 * Immutable value holding one remote file's name, size and date.
 */
package com.owen.cru.domain.model

import java.util.Date

data class FtpFile(
    val name: String,
    val size: Long,
    val data: Date
)
