/*
 * Redeclares CopyStreamListener's count-based bytesTransferred callback for reporting transfer
 * progress.
 */
package com.owen.cru.data

import org.apache.commons.net.io.CopyStreamListener

interface ProgressListener : CopyStreamListener {
    override fun bytesTransferred(totalBytesTransferred: Long, bytesTransferred: Int, streamSize: Long)
}
