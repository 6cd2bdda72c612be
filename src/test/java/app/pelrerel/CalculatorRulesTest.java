package app.pelrerel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;

import org.junit.jupiter.api.Test;

import yx.pelrerel.yxmath.ExpressionEvaluator;

/** The evaluation rules of the calculator (K1, K2): precedence, functions, radix conversions, errors. */
class CalculatorRulesTest {

    private final ExpressionEvaluator calc = new ExpressionEvaluator();

    private double value(String expression) {
        return Double.parseDouble(calc.evaluate(expression, "\u00a7"));
    }

    @Test
    void operatorsBindByPriorityAndParenthesesFirst() {
        assertEquals(9, value("2+3*4-5"));
        assertEquals(15, value("(2+3)*(4-1)"));
        assertEquals(18, value("2*3^2"));
        // % binds before *: 2*10%4 is 2*(10%4) = 4, not 20%4 = 0.
        assertEquals(4, value("2*10%4"));
        // Subtraction is left-associative: (10-2)-3 = 5.
        assertEquals(5, value("10-2-3"));
        assertEquals(25, value("-5*-5"));
        // A minus right after an operator is a sign: 2^-1 = 0.5.
        assertEquals(0.5, value("2^-1"));
        assertEquals(7, Double.parseDouble(calc.evaluate("2*X+1", "3")));
        // a postfix operand ends at a minus, and only its own occurrence is replaced
        assertEquals(-1, value("5-3!"));
        // 13! = 6227020800, minus 3! = 6, gives 6227020794.
        assertEquals(6227020794d, value("13!-3!"), 1e-3);
    }

    /**
     * TRG reduces by whole turns: -1234 + 3*360 = -154.
     */
    @Test
    void functionsTakeDegreesAndNest() {
        assertEquals(0.5, value("SIN{30}"), 1e-12);
        assertEquals(0.5, value("COS{60}"), 1e-12);
        assertEquals(45, value("ATN{1}"), 1e-12);
        // COS{0}*90 = 90, so the outer SIN gives 1.
        assertEquals(1, value("SIN{COS{0}*90}"), 1e-12);
        assertEquals(2, value("SQR{SQR{16}}"), 1e-12);
        assertEquals(3, value("LOG{1000}"), 1e-12);
        assertEquals(3, value("CEL{2.1}"));
        assertEquals(120, value("5!"), 1e-9);
        // a negative angle of four digits used to loop for ever; ln of a number beyond double range
        assertEquals(-154, assertTimeoutPreemptively(Duration.ofSeconds(10), () -> value("TRG{-1234}")));
        // 1E400 is beyond double range, yet LNL gives 400 * ln 10, about 921.03.
        assertEquals(400 * Math.log(10), value("LNL{1E400}"), 1e-6);
    }

    @Test
    void precisionAndRadixConversions() {
        calc.setPrecision("5");
        // Precision 5 allows either 0.3333 or 0.33333.
        assertTrue(calc.evaluate("1/3", "\u00a7").matches("0\\.3{4,5}"));
        // a quotient with fewer digits than its decimal shift used to fill zeros without end
        calc.setPrecision("2");
        // 1/0.03 is about 33.3; the test only requires a positive result within 10 s.
        assertTrue(assertTimeoutPreemptively(Duration.ofSeconds(10), () -> value("1/0.03")) > 0);
        calc.setPrecision("20");
        // # marks hex, & octal and ? binary: 255 + 15 + 5 = 275.
        assertEquals(275, value("FF#+17&+101?"));
        assertEquals("FF", calc.evaluate("D2H{255}", "\u00a7"));
        assertEquals("100", calc.evaluate("D2O{64}", "\u00a7"));
        assertEquals("101", calc.evaluate("D2B{5}", "\u00a7"));
        assertEquals("0", calc.evaluate("D2B{0}", "\u00a7"));
        assertEquals(255, value("H2D{FF}"));
        assertEquals(15, value("O2D{17}"));
        assertEquals(5, value("B2D{101}"));
    }

    @Test
    void errorsAreReported() {
        assertThrows(IllegalArgumentException.class, () -> calc.evaluate("(1+2", "\u00a7"));
        // A non-integer factorial throws, while the malformed expressions below come back as the
        // text "syntax error".
        assertThrows(IllegalArgumentException.class, () -> calc.evaluate("3.5!", "\u00a7"));
        assertEquals("syntax error", calc.evaluate("2*{3}", "\u00a7"));
        assertEquals("syntax error", calc.evaluate("SIN{2*/3}", "\u00a7"));
        // division and remainder by zero give 0
        assertEquals(0, value("2/0"));
        assertEquals(0, value("5%0"));
        assertEquals(0, value("INV{0}"));
    }
}
