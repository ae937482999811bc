/*
 * Immutable value holding one local file's name, date and size.
 */
package com.owen.cru.domain.model

import java.util.Date

data class LocalFileModel(
        val name: String,
        val data: Date,
        val size: Long
)
