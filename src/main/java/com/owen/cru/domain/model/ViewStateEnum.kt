/*
 * Enumerates four view states: permission, synchronize, bar code and open dock.
 */
package com.owen.cru.domain.model

enum class ViewStateEnum {
    PERMISSION, SYNCHRONIZE, BAR_CODE, OPEN_DOCK
}
