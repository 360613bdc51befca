/*
 * Builds W3C-traceparent-style strings of the form version-trace-span-flags, with all fields
 * hex-encoded. The 16-byte trace part is drawn once per origin name and cached in a process-wide
 * map, while the 8-byte span is freshly random on each call, so calls from the same origin share a
 * trace id.
 */
package com.prilavik.one.http

import com.briribex.one.logging.CrashLogger
import java.util.Random

object TraceIdGenerator {
    /**
     * Origin name to its trace bytes; entries are added and never removed.
     */
    private val tracesByOrigin = HashMap<String, ByteArray>()

    private fun ByteArray.toHexString(): String {
        return joinToString("",
                transform = { String.format("%02x", it) })
    }

    fun generateTraceId(originClass: Class<*>): String {
        // Returns only the 32-hex trace segment: "00-T-S-00" becomes "T-S-00" after the first
        // dash, then "T" before the next one.
        return createTraceId(originClass.name).substringAfter("-").substringBefore('-')

    }
    fun createTraceId(originName: String?): String {
        try {
            requireNotNull(originName) { "originName" }
            val span = ByteArray(8)
            Random().nextBytes(span)

            // On the first call for a name the trace bytes are generated and stored, so later
            // calls reuse them.
            var trace = tracesByOrigin[originName]
            if (trace == null) {
                trace = ByteArray(16)
                Random().nextBytes(trace)
                tracesByOrigin.put(originName, trace)
            }

/*
      NAME    LENGTH (bytes)	 VALUE
      version     1       00
      trace_id   16       random, kept per origin name
      span_id     8       random, new for each call
      trace_flags 1       00

 */
            return "00-${trace.toHexString()}-${span.toHexString()}-00"
                    .also { CrashLogger.debug("new trace for $originName $it") }
        } catch (e: Exception) {
        }

        // Reached on a null origin or any exception; it keeps the same dash-separated layout with
        // every hex digit zero.
        return "00-${"0".repeat(32)}-${"0".repeat(16)}-00"
    }

}
