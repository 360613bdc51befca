package com.briribex.one.engine.microapps.appdata

/**
 * Defines a direction for a parameter.
 */
enum class ParamDirection {
    /** In-bound parameter. */
    In,

    /** Out-bound parameter. */
    Out,

    /** Reference parameter. */
    Ref,

    /** Target for a return value. */
    Return;

    companion object {
        /**
         * Codes 1 to 3 map to Out, Ref and Return. Any other code, including 0 and negatives,
         * means In.
         */
        fun fromCode(code: Int): ParamDirection =
            when (code) {
                1 -> Out
                2 -> Ref
                3 -> Return
                else -> In
            }
    }
}
