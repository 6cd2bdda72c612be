package yx.pelrerel.yxmath;

import java.math.BigDecimal;

import app.pelrerel.FileUtils;
import app.pelrerel.yxIxanosMain;
import app.pelrerel.gui.DialogHelper;

/**
 * Evaluates calculator expressions with BigDecimal arithmetic.
 */
public final class ExpressionEvaluator {

    /** Stores the requested calculation precision **/
    private int precision = 20;

    public final int getPrecision() {
        return this.precision;
    }

    /**
     * Blank or non-numeric text falls back to the default precision of 20; negative numbers are
     * accepted as they are.
     */
    public final void setPrecision(String newPrecision) {
        if (FileUtils.isBlank(newPrecision)) {
            this.precision = 20;
        } else {
            try {
                this.precision = Integer.parseInt(newPrecision);
            } catch (Exception pe) {
                this.precision = 20;
            }
        }
    }

    /** Used by trimOperand() to find the ends of operands **/
    private static final char[] OPERATORS = { '^', '/', '%', '*', '+' };

    /**
     * This method evaluates the postfix operators: factorial (!), hexadecimal (#),
     * octal (&amp;) and binary (?) numbers
     */
    private static String applyPostfix(String input, char operator) {
        String result = null;
        int k = 0;
        int i = 0;
        int n = 0;
        do {
            n = input.indexOf(operator, 0);
            if (n < 0) {
            	return input;
            }
            i = n;
            // An operator at position 0 has no operand before it.
            if (i == 0) {
                throw new IllegalArgumentException("syntax error: factorial without argument");
            }
            n = i;
            // Scans left to the nearest operator or opening bracket; a '+' or '-' right after 'E'
            // is an exponent sign and does not end the operand.
            do {
            	n--;
            } while (n > 0 && ((input.charAt(n) != '+' && input.charAt(n) != '-')
                         || ((input.charAt(n) == '+' || input.charAt(n) == '-') && n - 1 > 0 && input.charAt(n - 1) == 'E'))
                         && input.charAt(n) != '/'
                         && input.charAt(n) != '*'
                         && input.charAt(n) != '%'
                         && input.charAt(n) != '^'
                         && input.charAt(n) != '!'
                         && input.charAt(n) != '#'
                         && input.charAt(n) != '&'
                         && input.charAt(n) != '?'
                         && input.charAt(n) != '('
                         && input.charAt(n) != '{');
            // Normally the operand begins one past the stop character.
            k = n + 1;
            if (n == 0 && (input.charAt(0) == '/'
                        || input.charAt(0) == '*'
                        || input.charAt(0) == '%'
                        || input.charAt(0) == '^'
                        || input.charAt(0) == '!'
                        || input.charAt(0) == '#'
                        || input.charAt(0) == '&'
                        || input.charAt(0) == '?')) {
                throw new IllegalArgumentException("syntax error: Operator with no operand");
            } else if (n == 0 && (input.charAt(0) != '(' && input.charAt(0) != '+')) {
                k = n;
            }
            if (FileUtils.verbose) {
                System.out.println("[input=" + input + "][k=" + k + "][i=" + i + "] operation=["
                        + input.substring(k, i) + "][oper=" + operator + "]");
            }
            switch (operator) {
                case '!': {
                    int facty = -1;
                    try {
                        // The factorial operand must convert to a plain integer; "3.5" fails
                        // parseInt and is rejected below.
                        facty = Integer.parseInt((new BigDecimal(input.substring(k, i))).toPlainString());
                    } catch (Exception e) {
                        facty = -1;
                    }

                    if (facty > -1) {
                        // Only this occurrence is replaced; later ones are handled in the next
                        // passes.
                        result = input.substring(0, k) + BigMath.factorial(Integer.valueOf(facty))
                                + input.substring(i + 1);
                    } else {
                        throw new IllegalArgumentException("non-integer factorial found");
                    }
                    break;
                }
                case '?': {
                    result = input.substring(0, k) + BigMath.fromBase(input.substring(k, i), 2d)
                            + input.substring(i + 1);
                    break;
                }
                case '&': {
                	// The octal digits are converted to decimal first, then replace the operand
                	// together with its '&'.
                	result = BigMath.fromBase(input.substring(k, i), 8d);
                    result = input.substring(0, k) + result + input.substring(i + 1);
                    break;
                }
                case '#': {
                    result = input.substring(0, k) + BigMath.fromBase(input.substring(k, i), 16d)
                            + input.substring(i + 1);
                    break;
                }
                default:
                    throw new IllegalArgumentException("Unknown operator.");
            }
            // The loop ends only by returning when no operator is left or by throwing.
            input = result;
        } while (true);
    }

    /*
     * This method normalizes the expression
     */
    private String normalizeExpression(String input) {
        int i = 0;
        // Remove spaces, convert to upper case, convert comma to decimal point
        input = input.toUpperCase();
        input = FileUtils.replaceAllOccurrences(input, " ", "");
        input = FileUtils.replaceAllOccurrences(input, "\n", "");
        // Order matters: "--" becomes "+" before the doubled-plus and operator-plus pairs are
        // collapsed.
        input = FileUtils.replaceAllOccurrences(input, "--", "+");
        input = FileUtils.replaceAllOccurrences(input, ",", ".");
        input = FileUtils.replaceAllOccurrences(input, "++", "+");
        input = FileUtils.replaceAllOccurrences(input, "*+", "*");
        // "**" is turned into '^' only after "*+" has been reduced to '*'.
        input = FileUtils.replaceAllOccurrences(input, "**", "^");
        input = FileUtils.replaceAllOccurrences(input, "/+", "/");
        input = FileUtils.replaceAllOccurrences(input, "^+", "^");
        input = FileUtils.replaceAllOccurrences(input, "%+", "%");
        // PI becomes a double-precision literal, so results using it carry only about 16
        // significant digits.
        input = FileUtils.replaceAllOccurrences(input, "PI", Double.toString(Math.PI));
        if (input.startsWith("+")) {
            input = input.substring(1, input.length());
        }
        // Evaluate factorials and hexadecimal, octal and binary numbers
        input = FileUtils.replaceAllOccurrences(input, "E+", "E");
        // Factorials run before the base postfixes, and '#', '&', '?' each run in their own full
        // pass.
        input = applyPostfix(input, '!');
        input = FileUtils.replaceAllOccurrences(input, "E+", "E");
        input = applyPostfix(input, '#');
        input = applyPostfix(input, '&');
        input = applyPostfix(input, '?');
        // Replace '-' with '+-', but not after '^', '/', '%', '*', '+' and 'E',
        // where the '-' is the sign of the following number
        StringBuffer prepared = new StringBuffer();
        // Starts at 1 so a leading minus stays as the sign of the first number.
        i = 1;
        for (;;) {
            if ((i = input.indexOf('-', i)) <= -1) {
                break;
            }
            // Leave out of replacement: '-' that follows an operator or an exponent
            if (input.charAt(i - 1) == '^'
                    || input.charAt(i - 1) == '/'
                    || input.charAt(i - 1) == '%'
                    || input.charAt(i - 1) == '*'
                    || input.charAt(i - 1) == '+'
                    || input.charAt(i - 1) == 'E')
                ; // do not replace
            else {
                // Rebuilds the string with "+-" in place of '-', so later addition also handles
                // subtraction; e.g. "5-3" becomes "5+-3".
                prepared.append(input.substring(0, i));
                prepared.append("+-");
                prepared.append(input.substring(i + 1, input.length()));
                input = prepared.toString();
                prepared.delete(0, prepared.length());
            }
            // After a replacement, index i points to the new '+', so incrementing lands on the
            // '-', which now follows '+' and is skipped.
            i++;
        }
        return input;
    }

    /**
     * This method returns the innermost function call ending at the first
     * occurrence of '}': the three characters before the matching '{', the
     * '{', the argument and the '}'. Returns the input unchanged if there is
     * no '}', and null if the function call is malformed
     */
    private static String findBraceGroup(String input) {
        int n;
        int p;
        n = p = 0;
        // Taking the first '}' and the last '{' before it always yields an innermost group.
        n = input.indexOf('}', 0);
        if (n == -1) {
            return input; // Looks like no more brace groups to evaluate
        }
        
        p = input.lastIndexOf('{', n);
        // Three characters are needed for the function name before '{'; otherwise the group is
        // malformed.
        if (p != -1 && p >= 3) {
            // In a properly formed expression, p >= 3
            return input.substring(p - 3, n + 1);
        } else {
            return null;
        }
    } // End of findBraceGroup();

    /**
     * This method repeatedly locates, evaluates and replaces innermost parentheses.
     * Returns null if a ')' has no matching '('
     */
    private String resolveParentheses(String input) {
        int n;
        int p;
        int k;
        n = k = p = 0;
        for (;;) {
            // The first ')' and the last '(' before it always bound an innermost group with no
            // parentheses inside.
            n = input.indexOf(')', 0);
            k = input.lastIndexOf('(', n);
            // A ')' with no earlier '(' makes this return null.
            if (n > -1 && k == -1) {
                return null;
            }

            // When there is no ')' at all, lastIndexOf from -1 also gives -1, so nothing is left
            // to resolve.
            if (n == -1 && k == -1) {
                return input;
            }
            else {
                // The group and its parentheses are replaced by the value of its content, then the
                // search restarts from the beginning.
                StringBuffer buffer = new StringBuffer(input.substring(0, k));
                buffer.append(this.evaluateOperators(input.substring(k + 1, n)));
                if (n < input.length() - 1) {
                    buffer.append(input.substring(n + 1));
                }
                input = buffer.toString();
            }
        }
    }

    /**
     * This method accepts a full expression, and returns its value
     * substituting the numerical value of the Independent Variable
     * where the letter x (uppercase or lowercase) is found.
     * If the Independent Variable is "\u00A7", the user is asked for its value.
     * If x is not found, the expression contains only constants
     */
    public final String evaluate(String input, String independent_var) {
        String ancient = "";
        String newString = "";
        String argument = "";
        String operand = "";
        String originalVar = independent_var;
        BigDecimal seed = null;
        StringBuffer prepared = new StringBuffer();
        int p, r, i, k, n;
        p = r = i = k = n = 0;
        
        // Check for mismatched parentheses
        for (i = 0; i < input.length(); i++) {
            if (input.charAt(i) == '(') {
                p++;
            }
            if (input.charAt(i) == ')') {
                p--;
            }
            if (input.charAt(i) == '{') {
                r++;
            }
            if (input.charAt(i) == '}') {
                r--;
            }
        } // end for
        
        if (r != 0 || p != 0) {
            throw new IllegalArgumentException("syntax error: parenthesis missing!");
        }
        
        // Substitute x values with their numerical values
        input = FileUtils.replaceAllOccurrences(input.toUpperCase(), " ", "");

        substitution: {
            // The first character is treated separately because the check below needs a preceding
            // character.
            if ( input.charAt(0) == 'X') {
                if (independent_var.equals("\u00A7")) {
                    String range = DialogHelper.showTextInput(yxIxanosMain.mainWindow,
                    		                                  "Enter a value for the Function's Variable",
                    		                                  "",
                    		                                  350);
                    if (range == null) {
                        // Cancelled: go on with an empty expression
                        operand = "";
                        // On cancel, operand stays empty and the blank check below returns "syntax
                        // error".
                        break substitution;
                    }
                    independent_var = range;
                }
                prepared.append(independent_var);
            }
            else {
                prepared.append(input.charAt(0));
            }

            i = 1;
            while (i < input.length()) {
                // An X preceded by a letter belongs to a name such as "EXP" and is left alone.
                if (input.charAt(i) == 'X' && !Character.isLetter(input.charAt(i - 1))) {
                    if (independent_var.equals("\u00A7")) {
                        String range = DialogHelper.showTextInput(yxIxanosMain.mainWindow,
                        		                                  "Enter a value for the Function's Variable",
                        		                                  "",
                        		                                  350);

                        if (range == null) {
                            // Cancelled: go on with an empty expression
                            operand = "";
                            break substitution;
                        }
                        else {
                            independent_var = range;
                        }
                    }

                    prepared.append(independent_var);
                } else {
                    prepared.append(input.charAt(i));
                }
                i++;
            }

            input = prepared.toString();
            operand = input;
        }
        
        // Proceed to consider mathematical functions with specified parameters: AAA{value}
        
        // Find the function parameter, after substituting the independent variable
        input = findBraceGroup(operand);
        if (FileUtils.isBlank(input)) {
            return "syntax error";
        }
        
        boolean parameter = true;
        // No '}' makes findBraceGroup return the input unchanged; with no '{' either, no functions
        // are present.
        if (input.equals(operand) && input.indexOf('{') <= -1) {
            parameter = false;
        }
        
        for (;;) {
            ancient = operand;
            seed = null;
            // Parentheses are resolved inside the group (or in the whole expression when no group
            // remains) before its function is applied.
            newString = this.resolveParentheses(input);

            // Leave the loop if there are no math functions remaining
            if (!parameter) {
                // We have reached the end of processing nested expressions
                return this.evaluateOperators(FileUtils.replaceAllOccurrences(newString, "X", originalVar));
            } else {
                // The expression may contain other functions with parameters
                argument = newString;
                if (!FileUtils.isBlank(argument)) {
                	argument = this.normalizeExpression(argument);

                    // After normalization, two consecutive binary operators mean the argument is
                    // malformed.
                    if (argument.indexOf("+^", 0) > -1) {
                    	argument = "syntax error";
                    } else if (argument.indexOf("+*", 0) > -1) {
                    	argument = "syntax error";
                    } else if (argument.indexOf("+/", 0) > -1) {
                    	argument = "syntax error";
                    } else if (argument.indexOf("+%", 0) > -1) {
                    	argument = "syntax error";
                    } else if (argument.indexOf("-*", 0) > -1) {
                    	argument = "syntax error";
                    } else if (argument.indexOf("-/", 0) > -1) {
                    	argument = "syntax error";
                    } else if (argument.indexOf("-^", 0) > -1) {
                    	argument = "syntax error";
                    } else if (argument.indexOf("-%", 0) > -1) {
                    	argument = "syntax error";
                    } else if (argument.indexOf("*/", 0) > -1) {
                    	argument = "syntax error";
                    } else if (argument.indexOf("*^", 0) > -1) {
                    	argument = "syntax error";
                    } else if (argument.indexOf("*%", 0) > -1) {
                    	argument = "syntax error";
                    } else if (argument.indexOf("^^", 0) > -1) {
                    	argument = "syntax error";
                    } else if (argument.indexOf("^*", 0) > -1) {
                    	argument = "syntax error";
                    } else if (argument.indexOf("^/", 0) > -1) {
                    	argument = "syntax error";
                    } else if (argument.indexOf("^%", 0) > -1) {
                    	argument = "syntax error";
                    } else if (argument.indexOf("//", 0) > -1) {
                    	argument = "syntax error";
                    } else if (argument.indexOf("/^", 0) > -1) {
                    	argument = "syntax error";
                    } else if (argument.indexOf("/*", 0) > -1) {
                    	argument = "syntax error";
                    } else if (argument.indexOf("/%", 0) > -1) {
                    	argument = "syntax error";
                    } else if (argument.indexOf("%%", 0) > -1) {
                    	argument = "syntax error";
                    } else if (argument.indexOf("%*", 0) > -1) {
                    	argument = "syntax error";
                    } else if (argument.indexOf("%^", 0) > -1) {
                    	argument = "syntax error";
                    } else if (argument.indexOf("%/", 0) > -1) {
                    	argument = "syntax error";
                    }

                    if (!argument.equals("syntax error")) {
                        // Strip the function name and the braces, then evaluate the argument
                        String inner = argument.substring(4, argument.length() - 1);
                        if (inner.length() > 0 && inner.charAt(0) == '+') {
                            inner = inner.substring(1);
                        }
                        argument = this.evaluateOperators(inner);
                    }
                }

                if (argument.equals("syntax error")) {
                    return argument;
                }

                newString = input;
                // Removes a '+' left by normalization so the argument parses as a number or base
                // string.
                if (argument.charAt(0) == '+') {
                	argument = argument.substring(1);
                }
                
                // B2D, O2D and H2D take their argument as text
                if (!newString.substring(0, 4).equals("B2D{") && !newString.substring(0, 4).equals("O2D{") && !newString.substring(0, 4).equals("H2D{")) {
                	// Binary, octal and hex arguments may hold letters or digits that BigDecimal
                	// cannot parse, so no seed is built for them.
                	k = argument.indexOf("E");
                    n = argument.lastIndexOf(".");
                    // A '.' after the 'E' marks a fractional exponent, which BigDecimal cannot
                    // parse, so the value is built as mantissa times 10 to the exponent.
                    if (k > -1 && n > k) {
                        if (FileUtils.verbose) {
                            System.out.println("seed BEFORE = ["+argument+"][base="+argument.substring(0,k)+"][exponent="+argument.substring(k+1)+"]");
                        }

                        seed = new BigDecimal(BigMath.pow2(BigDecimal.TEN,
                                                                 new BigDecimal(argument.substring(k + 1))));
                        seed = seed.multiply(new BigDecimal(argument.substring(0, k)));
                        if (FileUtils.verbose) {
                            System.out.println("seed AFTER  = [" + seed.toString() + "]");
                        }
                    } else {
                        seed = new BigDecimal(argument);
                    }
                }
                
                String math = null;
                // Dispatch uses the first four characters of the group, the three-letter name and
                // '{'.
                if (newString.substring(0, 4).equals("ABS{")) {
                    math = BigMath.abs2(seed).toString();
                } else if (newString.substring(0, 4).equals("ACS{")) {
                    math = BigMath.acos(seed).toString();
                } else if (newString.substring(0, 4).equals("ACT{")) {
                    math = BigMath.acot(seed);
                } else if (newString.substring(0, 4).equals("ASN{")) {
                    math = BigMath.asin(seed).toString();
                } else if (newString.substring(0, 4).equals("ATN{")) {
                    math = BigMath.atan(seed);
                } else if (newString.substring(0, 4).equals("B2D{")) {
                    math = BigMath.fromBase(argument, 2d);
                } else if (newString.substring(0, 4).equals("CEL{")) {
                    math = BigMath.ceil(seed).toString();
                } else if (newString.substring(0, 4).equals("COS{")) {
                    math = BigMath.cos(seed).toString();
                } else if (newString.substring(0, 4).equals("COT{")) {
                    math = BigMath.cot(seed).toString();
                } else if (newString.substring(0, 4).equals("D2B{")) {
                    math = BigMath.toBinary(seed.toString(), this.precision);
                } else if (newString.substring(0, 4).equals("D2H{")) {
                    math = BigMath.toHex(seed.toString(), this.precision);
                } else if (newString.substring(0, 4).equals("D2O{")) {
                    math = BigMath.toOctal(seed.toString(), this.precision);
                } else if (newString.substring(0, 4).equals("EXP{")) {
                    math = BigMath.exp(seed).toString();
                } else if (newString.substring(0, 4).equals("FLR{")) {
                    math = BigMath.floor(seed).toString();
                } else if (newString.substring(0, 4).equals("FRC{")) {
                    math = BigMath.fractionalPart(seed).toString();
                } else if (newString.substring(0, 4).equals("H2D{")) {
                    math = BigMath.fromBase(argument, 16d);
                } else if (newString.substring(0, 4).equals("INT{")) {
                    math = BigMath.integerPart(seed).toString();
                } else if (newString.substring(0, 4).equals("INV{")) {
                    math = BigMath.reciprocal(seed).toString();
                } else if (newString.substring(0, 4).equals("LNL{")) {
                    // The second argument to log chooses between the two logarithms: 1 for LNL, 0
                    // for LOG.
                    math = BigMath.log(seed, 1).toString();
                } else if (newString.substring(0, 4).equals("LOG{")) {
                    math = BigMath.log(seed, 0).toString();
                } else if (newString.substring(0, 4).equals("O2D{")) {
                    math = BigMath.fromBase(argument, 8d);
                } else if (newString.substring(0, 4).equals("PAR{")) {
                    math = BigMath.factorial(seed).toString();
                } else if (newString.substring(0, 4).equals("RAN{")) {
                	math = BigMath.random(seed).toString();
                } else if (newString.substring(0, 4).equals("RND{")) {
                    math = BigMath.round2(seed).toString();
                } else if (newString.substring(0, 4).equals("SCI{")) {
                    math = BigMath.toEngineeringString2(seed).toString();
                } else if (newString.substring(0, 4).equals("SIN{")) {
                    math = BigMath.sin(seed).toString();
                } else if (newString.substring(0, 4).equals("SQR{")) {
                    math = BigMath.sqrt(seed).toString();
                } else if (newString.substring(0, 4).equals("TAN{")) {
                    math = BigMath.tan(seed).toString();
                } else if (newString.substring(0, 4).equals("TOD{")) {
                    math = BigMath.radToDeg(seed).toString();
                } else if (newString.substring(0, 4).equals("TOR{")) {
                    math = BigMath.degToRad(seed).toString();
                } else if (newString.substring(0, 4).equals("TRG{")) {
                    math = BigMath.normalizeAngle(seed).toString();
                } else {
                    // An unknown name replaces the whole group with the name and its '{'.
                    math = newString.substring(0, 4);
                }
                // The group is replaced by its value in the expression saved at the start of this
                // pass, so identical groups are all replaced at once.
                operand = FileUtils.replaceAllOccurrences(ancient, newString, math);
                
                // Find the next function parameter
                input = findBraceGroup(operand);
                // A null from a malformed group ends evaluation with "syntax error".
                if (FileUtils.isBlank(input)) {
                    return "syntax error";
                }
                
                if (input.equals(operand) && input.indexOf('{') <= -1) {
                	// No more functions to evaluate
                    parameter = false;
                } else {
                	// Continue with the next function
                	parameter = true;
                }
            } // End of parameter & function logic
        } // end for
    }
    
    /**
     * This method returns the operand next to a binary operator:
     * side 1 returns the operand at the end of the input (left of the operator),
     * side 2 the operand at the start of the input (right of the operator)
     */
    private static String trimOperand(String input, int side) {
        // The left operand starts after the last operator in the input,
        // or at the start of the input string.
        // The right operand ends before the first operator in the input,
        // or at the end of the input string.
        
        int pos = -1;
        // Side 1 returns the text after the last operator found scanning from the right, e.g.
        // "3+45" gives "45".
        if (side == 1) // Left side
        {
            for (int k = input.length() - 1; k >= 0; k--) {
                // Scan for an operator from the right
                for (int i = OPERATORS.length - 1; i >= 0; i--) {
                    pos = input.substring(k).lastIndexOf(OPERATORS[i]);
                    if (pos >= 0) {
                        // We have found an operator, break out
                        return input.substring(k + 1);
                    }
                } // end for
            }
            if (pos == -1) // There is no operator in the string
            {
                return input;
            }
        } else if (side == 2) // Right Side
        {
            // Side 2 returns the text before the first operator, e.g. "45*2" gives "45"; the scan
            // starts at 0, so a leading sign on the right operand stays with it.
            for (int k = 0; k <= input.length() - 1; k++) {
                for (int i = OPERATORS.length - 1; i >= 0; i--) {
                    pos = input.substring(0, k + 1).indexOf(OPERATORS[i]);
                    if (pos >= 0) {
                        // We have found an operator, break out
                        return input.substring(0, k);
                    }
                } // end for
            } // end of for
        }
        if (pos == -1) // There is no operator in the string
        {
            return input;
        }
        return input;
    } // End of trimOperand();

    /**
     * This method carries out binary operators on subexpressions
     */
    private String applyBinaryOperator(String input, char operator) {
        int i = 0;
        String formerString = "";
        String latterString = "";
        
        while (true) {
            //Accept exponent sign between number and exponent, e.g. 2.53E+10
            i = input.indexOf(operator, 1);
            // An operator right after 'E' is an exponent sign; this stops the pass, so an operator
            // after it is not applied here.
            if (i > 0 && input.charAt(i - 1) == 'E')
            {
            	i = -1;
            } // end if
            
            if (i < 1) {
                return input;
            }
            String leftPart = input.substring(0, i);
            String rightPart = input.substring(i + 1);
            
            // leftPart contains everything to the left of the operator
            // rightPart contains everything to the right of the operator
            formerString = trimOperand(leftPart, 1);
            latterString = trimOperand(rightPart, 2);
            
            String prefix = "";
            String suffix = "";
            // Keep what lies outside the two operands
            if (leftPart.length() > formerString.length()) {
                // The prefix and suffix keep the text outside the operation, and the result is put
                // back between them.
                prefix = leftPart.substring(0, leftPart.length() - formerString.length());
            }
            if (rightPart.length() > latterString.length()) {
                suffix = rightPart.substring(latterString.length());
            } // end if
            
            StringBuffer buffer = new StringBuffer(formerString);
            buffer.append(operator).append(latterString);
            
            //Continue handling operators in subexpressions:
            BigDecimal leftOperand;
            BigDecimal rightOperand;
            BigDecimal sum;
            
            int n = formerString.indexOf("E");
            int p = formerString.lastIndexOf(".");
            if (n > -1 && p > n) {
                leftOperand = new BigDecimal(BigMath.pow2(BigDecimal.TEN, new BigDecimal(formerString.substring(n + 1))));
                leftOperand = leftOperand.multiply(new BigDecimal(formerString.substring(0, n)));
            } else {
                leftOperand = new BigDecimal(formerString);
            }

            n = latterString.indexOf("E");
            p = latterString.lastIndexOf(".");
            if (n > -1 && p > n) {
                rightOperand = new BigDecimal(BigMath.pow2(BigDecimal.TEN, new BigDecimal(latterString.substring(n + 1))));
                rightOperand = rightOperand.multiply(new BigDecimal(latterString.substring(0, n)));
            } else {
                rightOperand = new BigDecimal(latterString);
            }
            
            switch (operator) {
                case '+':
                    sum = leftOperand.add(rightOperand);
                    // The sum is normalized again so a negative result fits the "+-" form used by
                    // later passes.
                    input = new StringBuffer(prefix).append(this.normalizeExpression(sum.toPlainString())).append(suffix).toString();
                    break;
                    
                case '/':
                	// Division and remainder by zero give 0 instead of throwing.
                	if (rightOperand.compareTo(BigMath.ZERO) != 0) {
                		formerString = BigMath.divideDecimalStrings(new StringBuffer(leftOperand.toString()),
                                                                    new StringBuffer(rightOperand.toString()),
                                                                    this.precision);
                        input = new StringBuffer(prefix).append(this.normalizeExpression(formerString)).append(suffix).toString();
                    } else {
                        sum = BigMath.ZERO;
                        input = new StringBuffer(prefix).append(this.normalizeExpression(sum.toPlainString())).append(suffix).toString();
                    }
                    break;
                    
                case '*':
                    sum = leftOperand.multiply(rightOperand);
                    input = new StringBuffer(prefix).append(this.normalizeExpression(sum.toPlainString())).append(suffix).toString();
                    break;

                case '^':
                	formerString = BigMath.pow2(leftOperand, rightOperand);
                    input = new StringBuffer(prefix).append(this.normalizeExpression(formerString)).append(suffix).toString();
                    break;
                    
                case '%':
                    if (rightOperand.compareTo(BigMath.ZERO) != 0) {                    
                        sum = leftOperand.remainder(rightOperand);
                    } else {
                        sum = BigMath.ZERO;
                    }
                    input = new StringBuffer(prefix).append(this.normalizeExpression(sum.toPlainString())).append(suffix).toString();
                    break;
                    
                default:
                    throw new IllegalArgumentException("Unknown operator.");
            } // end switch
        } // end while
    } // end of applyBinaryOperator();	
    
    /**
     * This method evaluates the operators of a subexpression by descending priority
     */
    private String evaluateOperators(String input) {
        input = normalizeExpression(input);
        
        /* Carry out operations in the subexpression, by descending priority */
        input = applyBinaryOperator(input, '^');
        input = applyBinaryOperator(input, '/');
        input = applyBinaryOperator(input, '%');
        input = applyBinaryOperator(input, '*');
        input = applyBinaryOperator(input, '+');
        
        /* Return the expression */
        return normalizeExpression(input);
    } // end of evaluateOperators();

} // end of class ExpressionEvaluator
