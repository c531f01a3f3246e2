/*
 * Guesses whether a Buffer holds text by copying up to its first 64 bytes into a separate buffer,
 * so the original stays unread, and decoding at most 16 code points from that copy.
 */
package com.brilaria.xtrendlite.net.logging

import java.io.EOFException

import okio.Buffer

fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        val byteCount = size.coerceAtMost(64)
        copyTo(prefix, 0, byteCount)
        for (i in 0 until 16) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
            // Tabs and newlines are accepted; any other control character marks the content as
            // binary.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (_: EOFException) {
        return false // Truncated UTF-8 sequence.
    }
}
