package com.prilavik.one.rpn

/**
 * Represents an RPN operator.
 * All operators contain a [symbol], a precedence and the logic applied by [apply].
 */
internal sealed class Operator(val symbol: String, private val precedence: Int) {

    /**
     * Compares this [Operator] and the [other] by their precedence values.
     */
    fun comparePrecedence(other: Operator) =
        when {
            // A higher value binds tighter: NOT (2) ranks above AND (1), which ranks above OR (0).
            this.precedence > other.precedence -> 1
            this.precedence == other.precedence -> 0
            else -> -1
        }

    /**
     * This method returns the logic result of the result (true / false) from applying the logic of this operator to the
     * two operands. Operands should be of type [Boolean] except for [NotOperator] where the first operand is expected
     * to be null
     */
    fun apply(b1: Boolean?, b2: Boolean?): Boolean {
        return when (this) {
            is AndOperator -> {
                // A null operand counts as true here, so only an explicit false makes AND false.
                // For example, apply(null, true) is true and apply(null, false) is false.
                if (b2 != null && !b2) {
                    return false
                }

                if (b1 != null && !b1) {
                    return false
                }
                true
            }
            is OrOperator -> {
                // A null operand counts as true here as well. The result is false only when both
                // operands are explicitly false, so operand order never changes the result.
                if (b2 != null && !b2) {
                    !(b1 != null && !b1)
                } else {
                    true
                }
            }
            is NotOperator -> {
                // Only the second operand is read, and a null operand yields true.
                if (b2 != null) {
                    !b2
                } else {
                    true
                }
            }
        }
    }

    /**
     * Represents the `&&` logical AND expression. Its precedence value is 1.
     */
    object AndOperator : Operator("&&", 1)

    /**
     * Represents the `||` logical OR expression. Its precedence value is 0.
     */
    object OrOperator : Operator("||", 0)

    /**
     * Represents the `!` logical NOT expression. Its precedence value is 2.
     */
    object NotOperator : Operator("!", 2)

    override fun toString(): String {
        return symbol
    }

    companion object {
        /**
         * Returns an [Operator] instance based on the logical operator supplied with [representation].
         * Otherwise it returns null if the string representation does not map to an operator.
         */
        fun fromSymbol(representation: String): Operator? {
            // Matching is exact and case-sensitive, so callers must trim surrounding whitespace
            // first.
            return when (representation) {
                AndOperator.symbol -> AndOperator
                OrOperator.symbol -> OrOperator
                NotOperator.symbol -> NotOperator
                else -> null
            }
        }
    }
}
