package com.briribex.one.shared.telemetry

enum class Outcome {
    success, failed;

    companion object {
        /**
         * Maps true to success and false to failed. Calling it needs Outcome.Companion in scope.
         */
        fun Boolean.fromBoolean(): Outcome = when (this) {
            true -> success
            false -> failed
        }
    }
}
