/*
 * Tests RpnExpression's boolean evaluation against a view model built as a dynamic proxy. The
 * cases cover operator precedence, parentheses and braces, field values given as booleans or as
 * text, bare true and false literals, and null or unknown operands.
 */
package com.prilavik.one.rpn

import com.briribex.one.engine.microapps.appdata.AppDataField
import com.briribex.one.engine.microapps.appdata.FieldType
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class RpnExpressionTest {
    /** A view model that answers getField from [values] only. */
    private fun model(vararg values: Pair<String, Any?>): ViewModelFields {
        // Every value is wrapped in an AppDataField typed Boolean and keyed by its name, whatever
        // the value's real type, so the text and null cases go through the same kind of field.
        val fields = values.associate { (k, v) -> k to AppDataField(k, false, "Boolean", FieldType.Boolean, v) }
        // Any method other than getField throws, so a test fails if evaluation calls anything else
        // on ViewModelFields. A name missing from the map gives null.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ViewModelFields::class.java)) { _, m, args ->
            if (m.name == "getField") fields[args[0]] else throw UnsupportedOperationException(m.name)
        } as ViewModelFields
    }

    /**
     * Each call builds a new RpnExpression from the text, so the expression is parsed again for
     * every assertion.
     */
    private fun eval(expr: String, vm: ViewModelFields) = RpnExpression(expr).evaluate(vm)

    @Test
    fun precedenceParenthesesAndBraces() {
        val vm = model("a" to true, "b" to false, "c" to false)
        assertEquals(true, eval("a||b&&c", vm))        // && binds tighter than ||, either side
        assertEquals(true, eval("b&&c||a", vm))
        assertEquals(false, eval("(a||b)&&c", vm))
        assertEquals(true, eval("!a||a", vm))          // ! binds tighter than ||
        assertEquals(false, eval("!(a||a)", vm))
        assertEquals(true, eval("{a && !(b || c)}", vm))
        assertEquals(false, eval("!!b", vm))
        assertEquals(false, eval("a&&a&&b", vm))
    }

    @Test
    fun operandValuesLiteralsAndUnknowns() {
        // The text "True" is read as true and "no" as false, so a text field can stand in either
        // operand position.
        val vm = model("s" to "True", "t" to "no", "n" to null, "b" to false)
        assertEquals(true, eval("s", vm))              // text field read as boolean
        assertEquals(false, eval("t||b", vm))
        assertEquals(false, eval("TRUE&&false", vm))   // literals without a field
        // A name that is neither a field nor a literal evaluates to null, not false.
        assertEquals(null, eval("unknown", vm))
        // a null operand counts as true for &&, || and !
        assertEquals(false, eval("unknown&&b", vm))
        // Worked through: b&&n is false&&null, and with null counted as true that gives false;
        // false||n then gives true.
        assertEquals(true, eval("b&&n||n", vm))
        assertEquals(true, eval("b||n", vm))
        assertEquals(true, eval("!n", vm))
    }
}
