/*
 * Turns a boolean infix condition, optionally wrapped in braces, into postfix tokens once at
 * construction, then evaluates those tokens against a view model's fields on demand. The
 * constructor runs a shunting-yard pass: names and literals go straight to the token list, while
 * operators and parentheses wait on a stack ordered by Operator precedence. evaluate walks the
 * tokens with a value stack, resolving each name to a Boolean? and letting Operator.apply combine
 * popped operands. The token list is filled only in init and read only by evaluate.
 */
package com.prilavik.one.rpn

import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.logging.CrashLogger
import com.prilavik.one.rpn.Operator.NotOperator
import java.util.LinkedList
import java.util.Stack

/**
 * Represents a RPN [rpnTokens] expression. [infixExpression] is the original expression in infix notation.
 */
class RpnExpression(infixExpression: String) {

    private val rpnTokens = mutableListOf<String>()

    init {
        val expression = infixExpression.removePrefix("{").removeSuffix("}")
        // Zero-width split points sit before and after each parenthesis, each ! and each
        // two-character && or || run, so "a&&!b" yields a, &&, !, b; spaces stay in the pieces and
        // are trimmed below.
        val splitRegex = """(?<=[()!]|[&|]{2})|(?=[()!]|[&|]{2})""".toRegex()
        val split = expression.split(splitRegex).filter { it.isNotEmpty() }

        val stack = Stack<String>()
        for (item in split) {
            val trimmedItem = item.trim()
            if (trimmedItem.isEmpty()) {
                continue
            }
            val operator = Operator.fromSymbol(trimmedItem)
            if (operator != null) {
                // Pops only operators of strictly higher precedence, so equal ones stack up: a &&
                // b && c becomes a b c && &&, and a && !b || c becomes a b ! && c ||.
                while (true) {
                    if (stack.isEmpty() || Operator.fromSymbol(stack.peek()) == null) {
                        break
                    }

                    val operatorFromStack = Operator.fromSymbol(stack.peek()) ?: continue
                    if (operator.comparePrecedence(operatorFromStack) >= 0) {
                        break
                    }
                    // Shouldn't return null
                    val poppedItem = stack.pop()
                    rpnTokens.add(poppedItem)
                }
                stack.push(trimmedItem)
            } else if (trimmedItem == "(") {
                stack.push(trimmedItem)
            } else if (trimmedItem == ")") {
                // Moves every operator pushed since the matching "(" to the output; the
                // parenthesis itself is then discarded and never becomes a token.
                while (stack.peek() != "(") {
                    // Shouldn't return null
                    val poppedItem = stack.pop()
                    rpnTokens.add(poppedItem)
                }
                // Should always return "("
                stack.pop()
            } else {
                rpnTokens.add(trimmedItem)
            }
        }

        // Operators still waiting are appended last, most recently pushed first.
        while (!stack.isEmpty()) {
            // Shouldn't return null
            val poppedItem = stack.pop()
            rpnTokens.add(poppedItem)
        }
    }

    /**
     * Calculates and returns the result of this RPN. View model properties will be mapped to each of the string
     * tokens.
     */
    fun evaluate(viewModel: ViewModelFields): Boolean? {
        // Used as a stack: push and pop both work at the head of the list.
        val results = LinkedList<Boolean?>()

        for (currentToken in rpnTokens) {
            val result = when (val operator = Operator.fromSymbol(currentToken)) {
                null -> {
                    val field = viewModel.getField(currentToken)

                    // A name with no field may still be a true or false literal in any letter
                    // case; anything else resolves to null.
                    if (field == null) {
                        // May be a straight text boolean
                        if (currentToken.equals(true.toString(), true) ||
                            currentToken.equals(false.toString(), true)) {
                            currentToken.toBoolean()
                        } else {
                            null
                        }
                    } else {
                        when (val value = field.internalValue) {
                            null -> null
                            is Boolean -> value
                            is String -> value.toBoolean()
                            else -> {
                                CrashLogger.instance.info("RPN.Evaluate Visibility: dataField.mValue is not null but has a type not supported")
                                // Any other non-null value type is logged and counts as true.
                                true
                            }
                        }
                    }
                }
                else -> {
                    if (operator is NotOperator) {
                        val operand = results.pop()
                        operator.apply(null, operand)
                    } else {
                        // The first pop is the right-hand operand, so apply receives the right
                        // operand as b1 and the left as b2, while Not above takes its single
                        // operand as b2.
                        val (operand1, operand2) = Pair(results.pop(), results.pop())
                        operator.apply(operand1, operand2)
                    }
                }
            }

            results.push(result)
        }

        // The top value is the result of the last operator, which for a well-formed expression
        // covers the whole condition.
        return results.pop()
    }
}
