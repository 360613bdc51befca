package com.briribex.one.shared.telemetry

enum class Outcome {
    success, failed;

    companion object {
        /**
         * Maps true to success and false to failed.
         */
        fun fromBoolean(value: Boolean): Outcome = when (value) {
            true -> success
            false -> failed
        }
    }
}
