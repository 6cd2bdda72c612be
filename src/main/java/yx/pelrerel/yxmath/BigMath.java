/*
 * Static numeric helpers: trigonometry in degrees, exp, log, powers, roots, rounding, factorials,
 * base conversion and long division of decimal strings. Most public methods first turn a
 * BigInteger argument into a BigDecimal, then compute with java.lang.Math on doubles and switch to
 * a BigDecimal route when the double result overflows or the input is too large. Results that may
 * exceed the double range come back as Strings in a "mantissa e exponent" form built from base-10
 * logarithms; pow2 produces that form for exp, sqrt and factorial. The shared state is the set of
 * static constants, several of which are parsed from UiResources digit strings when the class
 * loads, and fromBase reports bad digits through a dialog on yxIxanosMain.mainWindow.
 */
package yx.pelrerel.yxmath;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

import app.pelrerel.FileUtils;
import app.pelrerel.UiResources;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.yxIxanosMain;

/**
 * Every member is static; callers pass any Number subclass and each method branches on BigInteger,
 * BigDecimal or any other type read through doubleValue().
 */
public final class BigMath {

  // Class Constants
  public static final BigDecimal ZERO = new BigDecimal("0");
  /**
   * Small integer constants shared by hexDigitValue, the base converters and the division helpers;
   * BigDecimal is immutable, so handing these instances out cannot change their values.
   */
  private static BigDecimal ONE = new BigDecimal("1");
  private static BigDecimal HALF = new BigDecimal("0.5");
  private static BigDecimal TWO = new BigDecimal("2");
  private static BigDecimal THREE = new BigDecimal("3");
  private static BigDecimal FOUR = new BigDecimal("4");
  private static BigDecimal FIVE = new BigDecimal("5");
  private static BigDecimal SIX = new BigDecimal("6");
  private static BigDecimal SEVEN = new BigDecimal("7");
  private static BigDecimal EIGHT = new BigDecimal("8");
  private static BigDecimal NINE = new BigDecimal("9");
  private static BigDecimal TEN = new BigDecimal("10");
  private static BigDecimal ELEVEN= new BigDecimal("11");
  private static BigDecimal TWELVE = new BigDecimal("12");
  private static BigDecimal THIRTEEN = new BigDecimal("13");
  private static BigDecimal FOURTEEN = new BigDecimal("14");
  private static BigDecimal FIFTEEN = new BigDecimal("15");
  private static BigDecimal SIXTEEN = new BigDecimal("16");
  private static BigDecimal MIN_DOUBLE = new BigDecimal("4.9E-324");
  private static BigDecimal MAX_DOUBLE = new BigDecimal("1.7976931348623157E308");
  private static BigDecimal MIN_INT = new BigDecimal("-2147483648");
  /**
   * MAX_INT is the bound factorial uses to decide whether the decimal exponent fits the int
   * parameter of scaleByPowerOfTen.
   */
  private static BigDecimal MAX_INT = new BigDecimal("2147483647");
  /**
   * BigInteger counterparts used by the integer-part loops of toBinary, toOctal and toHex.
   */
  private static BigInteger BIG_ZERO = new BigInteger("0");
  private static BigInteger BIG_ONE = new BigInteger("1");
  private static BigInteger BIG_TWO = new BigInteger("2");
  private static BigInteger BIG_EIGHT = new BigInteger("8");
  private static BigInteger BIG_SIXTEEN = new BigInteger("16");
  /**
   * PI and TAO are parsed from UiResources digit strings during class initialisation; a string
   * that is not a valid decimal makes the BigDecimal constructor throw, and the class then fails
   * to load.
   */
  private static BigDecimal PI	=	new BigDecimal(UiResources.piDigits.toString());
  private static BigDecimal TAO	=	new BigDecimal(UiResources.tauDigits.toString());
  private static BigDecimal PI_125	=	new BigDecimal("3.141592653589793");
  private static BigDecimal TAO_6	=	new BigDecimal("6.283185307179586");
  /**
   * The period that reduceAngle scales by powers of ten and that normalizeAngle takes the
   * remainder by.
   */
  private static BigDecimal FULL_CIRCLE_DEGREES	=	new BigDecimal("360");
  private static BigDecimal E_DIGITS	=	new BigDecimal(UiResources.eDigits.toString());
  /**
   * Built from a double, so it holds that double's exact binary value, a long decimal expansion
   * close to e rather than the 16 digits written; exp passes it to pow2 as the base.
   */
  private static BigDecimal E	=	new BigDecimal(2.718281828459045);
  // log10(n!) for n = 10000, 20000, ..., 100000
  private static double[] LOG_SUM_TABLE = {35659.45427452074, 77337.25988195623, 121287.44083626063, 166713.32049782277,
      213236.52469729763, 260634.19427498526, 308759.07070724166, 357506.4910424772, 406798.19868983823,
      456573.45089997124};
//
public static BigDecimal cos(Number value) {
  // Takes the angle in degrees, converts it with Math.toRadians and evaluates in double precision;
  // the answer is rebuilt from the double's decimal string, so cos(90) gives about 6.1E-17 rather
  // than exact zero.
  if (value instanceof BigInteger)
    value = new BigDecimal(((BigInteger) value));
  if (value instanceof BigDecimal)  {
  try {
    // Only values of 100000 or more are first reduced with reduceAngle, which keeps them congruent
    // modulo 360 while cutting the integer part to at most four digits; negative values, however
    // large, take the direct path.
    if (value.doubleValue() < 100000.0)
	  return new BigDecimal(""+Math.cos(Math.toRadians(value.doubleValue())));
	else
	  return new BigDecimal(""+Math.cos(Math.toRadians(reduceAngle((BigDecimal)value).doubleValue())));
	}catch (Exception exception) {
	  // Any exception from the direct path lands here, and the computation is retried on the
	  // reduced angle.
	  return new BigDecimal(""+Math.cos(Math.toRadians(reduceAngle((BigDecimal)value).doubleValue())));
	} // try/catch
  } // if
  else {
    // Double, Integer, Long and other Number types are read through doubleValue(); large ones are
    // turned into a BigDecimal from their string form before reduceAngle.
    if (value.doubleValue() < 100000.0)
      return new BigDecimal(""+Math.cos(Math.toRadians(value.doubleValue())));
    else
      return new BigDecimal(""+Math.cos(Math.toRadians(reduceAngle((new BigDecimal(""+value))).doubleValue())));
  }
} // cos()
/**
 * Returns degrees; inputs outside [-1, 1], and NaN, which fails the range test, return ZERO
 * instead of NaN, and any exception, including one from a null argument, also yields ZERO.
 * Example: 0.5 gives about 60.
 */
public static BigDecimal acos(Number value) {
  try {
    if (Math.abs(value.doubleValue()) <= 1.0)
      return new BigDecimal(""+Math.toDegrees(Math.acos(value.doubleValue())));
    else
      return ZERO;
  }catch (Exception ex) {
    return ZERO;
  } // try/catch
} // acos()
/**
 * Same flow as cos: degrees in, Math.sin on the radian value, with reduceAngle applied only for
 * values of 100000 or more or after an exception. Example: sin(30) comes back as about
 * 0.49999999999999994, because the radian conversion is inexact.
 */
public static BigDecimal sin(Number value) {
  if (value instanceof BigInteger)
    value = new BigDecimal(((BigInteger) value));
  if (value instanceof BigDecimal)  {
  try {
    if (value.doubleValue() < 100000.0)
	  return new BigDecimal(""+Math.sin(Math.toRadians(value.doubleValue())));
	else
	  return new BigDecimal(""+Math.sin(Math.toRadians(reduceAngle((BigDecimal)value).doubleValue())));
	}catch (Exception exception) {
	  return new BigDecimal(""+Math.sin(Math.toRadians(reduceAngle((BigDecimal)value).doubleValue())));
	} // try/catch
  } // if
  else {
    if (value.doubleValue() < 100000.0)
      return new BigDecimal(""+Math.sin(Math.toRadians(value.doubleValue())));
    else
      return new BigDecimal(""+Math.sin(Math.toRadians(reduceAngle((new BigDecimal(""+value))).doubleValue())));
  }
} // sin()
/**
 * Returns degrees for inputs in [-1, 1]; anything else, including NaN and any exception, gives
 * ZERO.
 */
public static BigDecimal asin(Number value) {
  try {
    if (Math.abs(value.doubleValue()) <= 1.0)
      return new BigDecimal(""+Math.toDegrees(Math.asin(value.doubleValue())));
    else
      return ZERO;
  }catch (Exception ex) {
    return ZERO;
  } // try/catch
} // asin()
/**
 * Same flow as cos and sin; because Math.toRadians(90) is not exactly pi/2, tan(90) yields a large
 * finite number of about 1.6E16 rather than an infinity or an exception.
 */
public static BigDecimal tan(Number value) {
  if (value instanceof BigInteger)
    value = new BigDecimal(((BigInteger) value));
  if (value instanceof BigDecimal)  {
  try {
    if (value.doubleValue() < 100000.0)
	  return new BigDecimal(""+Math.tan(Math.toRadians(value.doubleValue())));
	else
	  return new BigDecimal(""+Math.tan(Math.toRadians(reduceAngle((BigDecimal)value).doubleValue())));
	}catch (Exception exception) {
	  return new BigDecimal(""+Math.tan(Math.toRadians(reduceAngle((BigDecimal)value).doubleValue())));
	} // try/catch
  } // if
  else {
    if (value.doubleValue() < 100000.0)
      return new BigDecimal(""+Math.tan(Math.toRadians(value.doubleValue())));
    else
      return new BigDecimal(""+Math.tan(Math.toRadians(reduceAngle((new BigDecimal(""+value))).doubleValue())));
  }
} // tan()
/**
 * Returns the angle in degrees as a String, e.g. "45.0" for 1; infinite inputs already give "90.0"
 * or "-90.0" from Math.atan, and the catch only maps an exception to "90" or "-90" by the sign of
 * the value's decimal string.
 */
public static String atan(Number value) {
  try {
    return ""+Math.toDegrees(Math.atan(value.doubleValue()));
  }catch (Exception ex) {
    if (new BigDecimal(value.toString()).signum() == -1)
      return "-90";
    else
      return "90";
  } // try/catch
} // atan()
/**
 * Reciprocal of tan, divided to 34 significant digits (DECIMAL128); a tan of exactly zero, as at 0
 * degrees, returns ZERO instead of dividing. Example: tan(45) is 0.9999999999999999 in double, so
 * cot(45) is just above 1.
 */
public static BigDecimal cot(Number value) {
  BigDecimal num = null;
  if ((num = tan(value)).compareTo(ZERO) == 0)
    return ZERO;
  else
    return ONE.divide(num,
                      MathContext.DECIMAL128);
} // cot()
/**
 * Computes atan of 1/x in degrees, so a negative x gives a negative angle (acot(-1) is "-45.0");
 * zero returns "0" before any division. atan already returns a String, so the concatenation only
 * copies it.
 */
public static String acot(Number value) {
  try {
    if (value.doubleValue() == 0.0)
      return "0";
    else
      return ""+atan(1.0/value.doubleValue());
  }catch (Exception ex) {
    if (new BigDecimal(value.toString()).signum() == -1)
      return "180";
    else
      return "0";
  } // try/catch
} // acot()
//
public static String exp(Number value) {
  // For BigDecimal inputs the double result is used while it stays below Double.MAX_VALUE, which
  // also covers large negative inputs whose exp underflows to 0.0. Overflowing inputs go to pow2
  // with E as the base. Example: for exp(1000), Math.exp gives Infinity, 1000 has only four
  // integer digits so no scaling happens, and pow2 yields roughly "1.97...e434".
  if (value instanceof BigInteger)
    value = new BigDecimal(((BigInteger) value));
  if (value instanceof BigDecimal)  {
  	double doubleValue;
		if ((doubleValue = Math.exp(value.doubleValue())) < Double.MAX_VALUE) {
			return ""+doubleValue;
		} // if
		else {
			BigDecimal bigDecimalValue;
			int divisor = 0;
			int errorCorrection = 0;
			// For values of 1 or more, precision() minus scale() counts the digits left of the
			// decimal point (1234.5 gives 5 - 1 = 4); with more than ten such digits the value is
			// moved left so doubleValue() stays finite, and divisor records the shift.
			if ((errorCorrection =
					(bigDecimalValue = ((BigDecimal)value)).precision()-
					bigDecimalValue.scale()) > 10) {
				divisor = errorCorrection - 10;
				bigDecimalValue = bigDecimalValue.movePointLeft(divisor);
			} // if
			if (divisor != 0 || bigDecimalValue.doubleValue() > 0.0) {
				// Unscaled inputs below 710 are retried with Math.exp directly; every other case
				// uses pow2.
				if (divisor == 0 && value.doubleValue() < 710.0) {
					return ""+Math.exp(value.doubleValue());
				} // if
				else {
					return pow2(E, value);
				} // else
			} // if
			else {
				return "0";
			} // else
		} // else
  } // if
  else {
    // Non-BigDecimal Numbers use Math.exp alone, so an overflow shows up as the string "Infinity".
    return ""+Math.exp(value.doubleValue());
  } // else
} // exp()

/**
 * type 0 selects base 10, and any other value selects the natural log. Inputs at or below zero
 * return ZERO, and so does a positive BigDecimal too small for a double, since its doubleValue()
 * reads as 0.0.
 */
public static BigDecimal log(Number value, int type) {
  if (value instanceof BigInteger)
    value = new BigDecimal(((BigInteger) value));
  if (value instanceof BigDecimal)  {
  // A BigDecimal beyond the double range makes the log come out as Infinity, whose string the
  // BigDecimal constructor rejects; that NumberFormatException sends control to the scaled route
  // in the catch.
  try {
	if (value.doubleValue() <= 0.0) {
		return ZERO;
	} // if
	return new BigDecimal(""+(type == 0 ? Math.log10(value.doubleValue()): Math.log(value.doubleValue())));
	}catch (Exception exception) {
	  BigDecimal bigDecimalValue;
	  int divisor = 0;
	  int errorCorrection = 0;
	  // Values beyond the double range are scaled down by 10^divisor, and divisor (times ln 10 for
	  // the natural log) is added back.
	  if ((errorCorrection = (bigDecimalValue = ((BigDecimal)value)).precision()-bigDecimalValue.scale()) > 10) {
		divisor = errorCorrection-10;
		bigDecimalValue = bigDecimalValue.movePointLeft(divisor);
	  } // if
	  if (divisor == 0 && bigDecimalValue.doubleValue() <= 0.0) {
	    return ZERO;
	  } // if
	  return new BigDecimal(""+(type == 0 ? Math.log10(bigDecimalValue.doubleValue())+divisor: Math.log(bigDecimalValue.doubleValue()) + divisor*Math.log(10)));
	} // try/catch
  } // if
  else {
    if (value.doubleValue() <= 0.0)
	   return ZERO;
	return new BigDecimal(""+(type == 0 ? Math.log10(value.doubleValue()) : Math.log(value.doubleValue())));
  } // else
} // log()
//
public static BigDecimal abs2(Number value) {
  // BigDecimal and BigInteger inputs keep their exact digits; other types go through doubleValue()
  // and come back in the double's string form, e.g. an Integer -3 gives 3.0.
  if (value instanceof BigInteger)
    value = new BigDecimal(((BigInteger) value));
  if (value instanceof BigDecimal)
    return ((BigDecimal)value).abs();
  else
    return new BigDecimal(""+Math.abs(value.doubleValue()));
} // abs2()
// (180*rad)/PI()
public static BigDecimal radToDeg(Number value) {
  // Multiplying by 180 before dividing by PI leaves the final DECIMAL128 division, to 34
  // significant digits, as the only rounding; non-BigDecimal types use Math.toDegrees in double
  // precision.
  if (value instanceof BigInteger)
    value = new BigDecimal(((BigInteger) value));
  if (value instanceof BigDecimal)  {
    return ((BigDecimal)value).multiply(new BigDecimal("180")).
                               divide(PI,
							          MathContext.DECIMAL128);
  } // if
  else
    return new BigDecimal(""+Math.toDegrees(value.doubleValue()));
} // radToDeg()
//
// (deg*PI())/180
public static BigDecimal degToRad(Number value) {
  // Same split as radToDeg: an exact multiply by PI and one DECIMAL128 division by 180, or
  // Math.toRadians for other Number types.
  if (value instanceof BigInteger)
    value = new BigDecimal(((BigInteger) value));
  if (value instanceof BigDecimal)  {
    return ((BigDecimal)value).multiply(PI).divide(new BigDecimal("180"),
										         MathContext.DECIMAL128);
  } // if
  else
    return new BigDecimal(""+Math.toRadians(value.doubleValue()));
} // degToRad()

//
public static BigDecimal random(Number value) {
  // Math.random() lies in [0, 1), so a positive value gives a result from zero up to, but not
  // including, that value, and a negative value flips the range.
  return new BigDecimal(""+value.doubleValue()*Math.random());
} // random()
/**
 * BigDecimal inputs are first rounded to 34 significant digits and then to an integer with
 * HALF_UP, which rounds halves away from zero (-2.5 gives -3); other types use Math.round, which
 * rounds halves toward positive infinity (-2.5 gives -2).
 */
public static BigDecimal round2(Number value) {
  if (value instanceof BigInteger)
    value = new BigDecimal(((BigInteger) value));
  if (value instanceof BigDecimal)
	return	((BigDecimal)value).round(MathContext.DECIMAL128).setScale(0,RoundingMode.HALF_UP);
  else
    return	new BigDecimal(""+Math.round(value.doubleValue()));

} // round2()
/**
 * setScale(0, CEILING) returns an integer-valued BigDecimal with scale 0 (-1.5 gives -1); the
 * double path keeps Math.ceil's ".0" form, e.g. 1.2 gives 2.0.
 */
public static BigDecimal ceil(Number value) {
  if (value instanceof BigInteger)
    value = new BigDecimal(((BigInteger) value));
  if (value instanceof BigDecimal)  {
    return	((BigDecimal)value).setScale(0, RoundingMode.CEILING);
  } // if
  else
    return new BigDecimal(""+Math.ceil(value.doubleValue()));
} // ceil()
/**
 * FLOOR rounds toward negative infinity, so -1.5 gives -2 on either path; the double path returns
 * values such as -2.0 with one decimal place.
 */
public static BigDecimal floor(Number value) {
  if (value instanceof BigInteger)
    value = new BigDecimal(((BigInteger) value));
  if (value instanceof BigDecimal)
    return	((BigDecimal)value).setScale(0, RoundingMode.FLOOR);
  else
    return	new BigDecimal(""+Math.floor(value.doubleValue()));
} // floor()
// value1 ^ value2
public static String pow2(Number value1,Number value2) {
  // A BigInteger operand becomes a BigDecimal first; then a lone BigDecimal operand pulls the
  // other one over through the string of its double value, so an Integer 3 becomes 3.0.
  if (value1 instanceof BigInteger) {
    value1 = new BigDecimal(((BigInteger) value1));
    if (value2 instanceof BigInteger)
      value2 = new BigDecimal(((BigInteger) value2));
  } // if
  else if (value2 instanceof BigInteger) {
    value2 = new BigDecimal(((BigInteger) value2));
    if (value1 instanceof BigInteger)
      value1 = new BigDecimal(((BigInteger) value1));
  } // if
  if (value1 instanceof BigDecimal) {
    if (!(value2 instanceof BigDecimal))
      value2 =
          new BigDecimal(String.valueOf(value2.doubleValue()));
  } // if
  else if (value2 instanceof BigDecimal) {
    if (!(value1 instanceof BigDecimal))
      value1 =
          new BigDecimal(String.valueOf(value1.doubleValue()));
  } // if
  // either both operands are BigDecimal now, or neither is.
  if (value1 instanceof BigDecimal) {
		double doubleValue;
		// The double result is returned while it is finite; an overflow to infinity, or a NaN from
		// a negative base with a fractional exponent, moves on to the logarithm route below.
		if (Math.abs(doubleValue = Math.pow(value1.doubleValue(),value2.doubleValue())) <
				 Double.MAX_VALUE) {
		  return ""+doubleValue;
		} // if
		else {
			// 1: positive result, -1: negative result, 0: result reported as "0"
			int sign = 1;
			// For a negative base the sign is read from decimal digits: a whole exponent counts as
			// odd when the last digit of its integer part is odd, so (-2)^1025 is negative. A
			// fractional exponent whose last nonzero digit is odd, such as 0.5, returns "0"; one
			// ending in an even digit, such as 1.2, is treated as positive.
			if (((BigDecimal)value1).signum() == -1) {
				BigDecimal fractionpart = fractionalPart(value2);
				String valueString = integerPart(value2).toString();
				char character = valueString.charAt(valueString.length()-1);
				// Check whether the exponent is a whole number.
				if (fractionpart.compareTo(ZERO) == 0) {
					if (isOddDigit(character)) {
						sign = -1;
					} // if
					else {
					  sign = 1;
					} //else
				} // if
				else {
					String exponentString = ((BigDecimal)value2).toString();
					int location;
					for (location = exponentString.length()-1; exponentString.charAt(location) == '0'; location--) {
					} // for
					if (isOddDigit(exponentString.charAt(location))) // if odd
						sign = 0;
					else
						sign = 1;
				} // else
			} // if
			if (sign == 0)
			  return "0";
			// The magnitude comes from base-10 logs: temp is the exponent times log10 of the
			// absolute base, its truncated integer part becomes the printed exponent, and 10
			// raised to the remaining fraction is the mantissa. Example: 2^2000 gives a temp of
			// about 602.06, so the result is about "1.148...e602".
			BigDecimal temp = ((BigDecimal)value2).multiply(log(abs2(value1), 0));
			BigDecimal num_exponent = new BigDecimal(temp.toBigInteger().toString());
			double result = Math.pow(10D, temp.subtract(num_exponent).doubleValue());

			BigDecimal num_result = new BigDecimal(""+result);
			// A nonzero exponent produces "mantissa e exponent" with a lowercase e and a plain
			// exponent, a form new BigDecimal(String) can parse back; a zero exponent returns just
			// the mantissa.
			if (num_exponent.compareTo(ZERO) != 0) {
				if (sign == 1)
				  return new StringBuffer(num_result.toPlainString()).append("e").append(num_exponent.toPlainString()).toString();
				else
				  return new StringBuffer("-").append(num_result.toPlainString()).append("e").
								   append(num_exponent.toPlainString()).toString();
			} // if
			else
			return num_result.toPlainString();
		} // else
  } // if
  else
	return ""+Math.pow(value1.doubleValue(),value2.doubleValue());
} // pow2()

/**
 * Raises to the Double 0.5 through pow2, so BigDecimal and BigInteger inputs get a BigDecimal
 * exponent of 0.5; a negative BigDecimal then falls to pow2's sign rule and gives "0", while a
 * negative double gives "NaN".
 */
public static String sqrt(Number value) {
  return pow2(value, Double.valueOf(0.5));
} // sqrt()

/**
 * Computes n! from log10(n!), the sum of log10(i), split into a decimal exponent and a mantissa.
 * The value is truncated to an int, so 5.7 is treated as 5, and the result carries only double
 * precision, about 16 significant digits.
 */
public static String factorial(Number value) {
  if (value.doubleValue() < 0)
    return "0";
  if (value.doubleValue() == 0.0)
    return "1";
  if (value.doubleValue() == 1.0)
    return "1";
  if (value.doubleValue() == 2.0)
    return "2";

  String valueString = (new String(""+value.intValue()));
  int startIndex = 0;

  double _logSum=0.0;
  // start from the precomputed sum of the nearest lower multiple of 10000
  if (valueString.length() < 5) {
	// Up to four digits, the sum starts empty and the loop adds log10(2) through log10(n).
	startIndex = 2;
  } // if
  else if (valueString.length() == 5){
    // The first digit d selects LOG_SUM_TABLE[d-1], which holds log10((d*10000)!), and the loop
    // resumes at d*10000+1; e.g. 34567 starts from log10(30000!) and adds log10 of 30001 through
    // 34567.
    startIndex = (Integer.parseInt(""+valueString.charAt(0))-1);
    _logSum = LOG_SUM_TABLE[startIndex];
	startIndex = Integer.parseInt(""+valueString.charAt(0))*10000+1;
  } // else
  else {
    // Six or more digits start from log10(100000!) and loop from 100001, so the running time grows
    // with n.
    _logSum = LOG_SUM_TABLE[9];
	startIndex = 100001;
  } // else

  for (int i = startIndex; i <= value.intValue(); i++) {
    _logSum += Math.log10(i);
  } // for

  // Debug output appears only when FileUtils.verbose is set.
  if (FileUtils.verbose)
	 System.out.println("_logSum="+_logSum);

  // Example: 10! has a log sum of about 6.5598, so li is 6, lf is about 0.5598, and 10 to the
  // power lf is about 3.6288.
  BigDecimal lp = new BigDecimal(""+
                         _logSum);
  BigDecimal li =
               new BigDecimal(""+
			                  lp.toBigInteger().toString());
  BigDecimal lf = lp.subtract(li);
	// the base value
	BigDecimal _res = new BigDecimal(pow2(
                              TEN, lf)
							);
	if (FileUtils.verbose)
      System.out.println("_res="+_res.toPlainString());

  BigDecimal num_exponent = li;

  // Calculate the result

  if (num_exponent.compareTo(MAX_INT) < 0) {
	// scaleByPowerOfTen only changes the scale, so a large n prints in scientific notation, such
	// as 4.02...E+2567 for 1000!; 10! prints as a plain number close to 3628800.
	return _res.scaleByPowerOfTen(num_exponent.intValue()).toString();
  } // if
  else {
	// Exponents of MAX_INT or more do not fit scaleByPowerOfTen's int parameter, so the text is
	// built in pow2's form instead: mantissa, "e", plain exponent.
	String num_result = _res.toPlainString();
		String num_exponent_string = num_exponent.toPlainString();
		if (FileUtils.verbose)
		   System.out.println("base    =["+num_result+"]");
		if (FileUtils.verbose)
		   System.out.println("exponent=["+num_exponent_string+"]");
		return
		  new StringBuffer(num_result).append("e").append(num_exponent_string).toString();
  } // else
} // factorial()

//
public static BigDecimal fractionalPart(Number value){
  // The integer part is truncated toward zero, so the sign follows the input: -2.75 gives -0.75.
  // Other Number types go through String.valueOf of the double, so 0.1 stays 0.1 instead of the
  // double's long binary expansion.
  if (value instanceof BigInteger) {
    return	ZERO;
  } // if
  else if (value instanceof BigDecimal) {
	BigDecimal tempValue =
              ((BigDecimal)value);
	return tempValue.subtract(new BigDecimal(tempValue.toBigInteger().toString()));
  } // if
  else {
    BigDecimal tempValue =
              new BigDecimal(String.valueOf(value.doubleValue()));
	return tempValue.subtract(new BigDecimal(tempValue.toBigInteger().toString()));
  } // if
} // fractionalPart()
//
public static BigInteger integerPart(Number value){
  // Truncates toward zero: -2.75 gives -2. A double goes through its shortest decimal string
  // first.
  if (value instanceof BigInteger) {
    return	(BigInteger)value;
  } // if
  else if (value instanceof BigDecimal) {
    return ((BigDecimal)value).toBigInteger();
  } // if
  else {
	return new BigDecimal(String.valueOf(value.doubleValue())
                  ).toBigInteger();
  } // if
} // integerPart()
//
public static BigDecimal toEngineeringString2(Number value){
  // The engineering string is parsed straight back, so the returned BigDecimal equals the input in
  // value; its toString gives scientific notation again, e.g. 1.23E+4 instead of 12.3E+3.
  if (value instanceof BigInteger) {
    value = new BigDecimal(((BigInteger) value));
  } // if
  if (value instanceof BigDecimal) {
    return new BigDecimal(((BigDecimal)value).toEngineeringString());
  } // if
  else {
	BigDecimal bigDecimalValue =
		new BigDecimal(String.valueOf(value.doubleValue()));
	return new BigDecimal(bigDecimalValue.toEngineeringString());
  } // if
} // toEngineeringString2()
//
public static BigDecimal reciprocal(Number value){
  // Zero returns ZERO instead of failing; BigDecimal division is rounded to 34 significant digits,
  // so 1/3 is 0.333... with 34 threes, while other types use double division.
  if (value instanceof BigInteger) {
    value = new BigDecimal(((BigInteger) value));
  } // if
  if (value instanceof BigDecimal) {
	BigDecimal bigDecimalValue =
               (BigDecimal)value;
	if (bigDecimalValue.compareTo(ZERO) == 0) {
	  return ZERO;
	} // if
    return ONE.divide(
          bigDecimalValue, MathContext.DECIMAL128);
  } // if
  else {
	if (value.doubleValue() == 0.0)
	  return ZERO;
	return new BigDecimal(""+1D/value.doubleValue());
  } // if
} // reciprocal()
//
public static String fromBase(String inString, Number base) {
  // Parses a number written in the given base (digits 0-9 and A-F in either case), with an
  // optional sign and an optional '.', and returns its decimal value as a String; an empty string
  // after the sign gives "0". startIndex is the last integer digit, and stopIndex is one less than
  // the number of fraction digits, or -1 when there is no point.
  boolean negatesign = false;
  if (inString.startsWith("-")) {
	negatesign = true;
	inString = inString.substring(1);
  } // if
  else if (inString.startsWith("+")) {
	inString = inString.substring(1);
  } // else if

  BigDecimal sum = ZERO;
  int decimalLocation = -1;
  // Example: "1A.8" in base 16 has its point at index 2, so startIndex is 1 and stopIndex is 0;
  // the integer loop adds 10 + 1*16 = 26, the fraction loop adds 8/16, and the result is 26.5.
  int startIndex = (decimalLocation = inString.indexOf(".")) == -1 ?
                   inString.length()-1 : decimalLocation - 1;
  int stopIndex = (decimalLocation == -1 ? -1 :
	               inString.length() - decimalLocation - 2);
  for (int i = startIndex; i > -1; i--) {
	// A digit whose value is not below the base shows an error dialog on the main window and
	// returns "", so one bad digit ends the whole parse.
	if ((hexDigitValue(inString.charAt(i))).compareTo(
	          new BigDecimal(base.intValue())) > -1) {
		 DialogHelper.showMessage(yxIxanosMain.mainWindow,
							  "The input ["+inString+"] is not in the appropriate numeric base ["+base.intValue()+"]",
							  "ERROR");
		 return "";
	} // if
    // Each integer digit is weighted by base^(startIndex - i), the power growing as i walks left;
    // the base is rebuilt from base.doubleValue(), so 16 becomes 16.0 and its powers add scale to
    // the sum.
    sum = sum.add(hexDigitValue(inString.charAt(i)).
          multiply(new
                    BigDecimal(""+base.doubleValue()).pow(startIndex-i)));
  } // for
  if (stopIndex == -1) {
    if (negatesign) {
      return sum.negate().toString();
    } // if
    return sum.toString();
  } // if

  for (int i = stopIndex; i > -1; i--) {
	if ((hexDigitValue(inString.charAt(startIndex+2+i))).compareTo(
				new BigDecimal(base.intValue())) > -1) {
	   DialogHelper.showMessage(yxIxanosMain.mainWindow,
							  "The input ["+inString+"] is not in the appropriate numeric base ["+base.intValue()+"]",
							  "ERROR");
	   return "";
	} // if
    // Fraction digits are divided by base^(i+1), each division rounded to 34 significant digits,
    // so fractions that do not end in decimal, such as 0.1 in base 3, are approximations.
    sum = sum.add((hexDigitValue(inString.charAt(startIndex + 2 + i))).
              divide(new BigDecimal(""+base.doubleValue()).
			         pow((i+1)),
                     MathContext.DECIMAL128));
  } // for
  if (negatesign) {
    return sum.negate().toString();
  } // if
  return sum.toString();
} // fromBase()
//
public static String toBinary(String inString, int precision) {
  // Converts a decimal string to binary, handling the integer and fraction parts separately; a
  // blank string, or one with characters other than digits, '.', 'E', '-' and '+', returns "". A
  // string that passes this filter but is not a valid decimal, such as "1..2", still makes new
  // BigDecimal throw NumberFormatException.
  boolean negatesign = false;
  if (FileUtils.isBlank(inString))
	return "";
  for (int i = 0; i < inString.length(); i++) {
    if (!(Character.isDigit(inString.charAt(i))) &&
         inString.charAt(i) != '.' &&
		 inString.charAt(i) != 'E' &&
		 inString.charAt(i) != '-' &&
		 inString.charAt(i) != '+')
		return "";
  } // for
  if (inString.startsWith("-")) {
	negatesign = true;
	inString = inString.substring(1);
  } // if
  else if (inString.startsWith("+")) {
	inString = inString.substring(1);
  } // else if

  BigDecimal new_num_VALUE_DECIMAL = null;
  BigInteger new_num_integer = integerPart((new_num_VALUE_DECIMAL = new BigDecimal(inString)));
  BigDecimal new_num_fraction	= fractionalPart(new_num_VALUE_DECIMAL);
  StringBuffer new_num_STRING =
         new StringBuffer();
  String decimalpartString = null;
  // Builds the integer bits from the low end: each pass takes the bit from the parity of the last
  // decimal digit, removes it if odd, and halves. Example: 5 yields 1, then 2 yields 0, then 1
  // yields 1, giving "101".
  for (BigInteger decimalpart = new_num_integer;
				  decimalpart.compareTo(BIG_ZERO) > 0;
				  decimalpart = decimalpart.divide(BIG_TWO)) {
	if (isOddDigit((decimalpartString = decimalpart.toString()).charAt(decimalpartString.length()-1))) {
	  new_num_STRING.insert(0, "1");
	  decimalpart = decimalpart.subtract(BIG_ONE);
	} // if
	else {
	  new_num_STRING.insert(0, "0");
	} // else
  } // for
  // A zero integer part with no fraction returns "0"; when there is a fraction, the integer part
  // stays empty, so 0.75 comes out as ".11".
  if (new_num_fraction.compareTo(ZERO) == 0) {
    if (new_num_STRING.length() == 0)
      return "0";
    if (negatesign){
	  return new_num_STRING.insert(0,'-').toString();
    } // if
	else {
	  return new_num_STRING.toString();
	} // else
  } // if
  StringBuffer new_num_STRING2 = new StringBuffer();
  // Doubles the fraction and takes the carry as the next bit, stopping once the fraction reaches
  // exactly 1 or after precision bits. Example: 0.75 doubles to 1.5 (bit 1, 0.5 left), then to 1.0
  // (bit 1, stop). precision is decremented before the test, so a positive value caps the bit
  // count.
  do {
	new_num_fraction  = new_num_fraction.multiply(TWO);
	if (new_num_fraction.compareTo(ONE) == 1) {
		new_num_STRING2.append("1");
		new_num_fraction = new_num_fraction.subtract(ONE);
	} // if
	else if (new_num_fraction.compareTo(ONE) == -1) {
		new_num_STRING2.append("0");
	} // else if
	else if (new_num_fraction.compareTo(ONE) == 0) {
		new_num_STRING2.append("1");
        break;
	} // else if
  } while ((--precision) != 0);
  if (negatesign) {
    return new_num_STRING.append(".").append(new_num_STRING2).insert(0,'-').toString();
  } // if
  else {
    return new_num_STRING.append(".").append(new_num_STRING2).toString();
  } // else
} // toBinary()
//
public static String toOctal(String inString, int precision) {
  // Same filter, sign handling and parse as toBinary, but the integer part uses divideAndRemainder
  // by 8 and prepends each remainder. Example: 10.5 gives "12" for the integer part and 0.5*8 =
  // 4.0 for the single fraction digit, so "12.4".
  boolean negatesign = false;
  if (FileUtils.isBlank(inString))
	return "";
  for (int i = 0; i < inString.length(); i++) {
    if (!(Character.isDigit(inString.charAt(i))) &&
         inString.charAt(i) != '.' &&
		 inString.charAt(i) != 'E' &&
		 inString.charAt(i) != '-' &&
		 inString.charAt(i) != '+')
		return "";
  } // for
  if (inString.startsWith("-")) {
	negatesign = true;
	inString = inString.substring(1);
  } // if
  else if (inString.startsWith("+")) {
	inString = inString.substring(1);
  } // else if

  BigDecimal new_num_VALUE_DECIMAL = null;
  BigInteger new_num_integer = integerPart(
                            (new_num_VALUE_DECIMAL = new BigDecimal(inString)));
  BigDecimal new_num_fraction	= fractionalPart(new_num_VALUE_DECIMAL);
  BigInteger new_num_integer_remainder = null;
  StringBuffer new_num_STRING =
         new StringBuffer();
  BigInteger decimalpart = new_num_integer;
  while (decimalpart.compareTo(BIG_ZERO) > 0) {
	 BigInteger[] quotremainder_result = null;
	 new_num_integer_remainder = (quotremainder_result = decimalpart.divideAndRemainder(BIG_EIGHT))[1];
	 decimalpart = quotremainder_result[0];
	 new_num_STRING.insert(0, new_num_integer_remainder.toString());
  } // while
  if (new_num_fraction.compareTo(ZERO) == 0) {
    if (new_num_STRING.length() == 0)
      return "0";
    if (negatesign){
	  return new_num_STRING.insert(0,'-').toString();
    } // if
	else {
	  return new_num_STRING.toString();
	} // else
  } // if
  StringBuffer new_num_STRING2 = new StringBuffer();
  BigDecimal new_num_octal_remainderBIGDECIMAL = null;
  BigDecimal new_num_fraction_remainder = null;
  // Each pass multiplies by 8, takes the integer part as the next digit and keeps the fraction;
  // the loop stops when the fraction is used up exactly or precision digits have been written,
  // whichever comes first.
  do {
	new_num_fraction  = new_num_fraction.multiply(EIGHT);
	new_num_octal_remainderBIGDECIMAL = new BigDecimal(integerPart(new_num_fraction));
	new_num_fraction_remainder  = fractionalPart(new_num_fraction);
	if (new_num_fraction.compareTo(ONE) >= 0) {
		new_num_STRING2.append(new_num_octal_remainderBIGDECIMAL.toString());
		new_num_fraction = new_num_fraction.subtract(new_num_octal_remainderBIGDECIMAL);
	} // if
	else if (new_num_fraction.compareTo(ONE) == -1) {
		new_num_STRING2.append("0");
	} // else if
  } while (new_num_fraction_remainder.compareTo(ZERO) != 0 && ((--precision) != 0));
  if (negatesign) {
    return new_num_STRING.append(".").append(new_num_STRING2).insert(0,'-').toString();
  } // if
  else {
    return new_num_STRING.append(".").append(new_num_STRING2).toString();
  } // else
} // toOctal()
//
public static String toHex(String inString, int precision) {
  // Same as toOctal but in base 16, mapping each remainder of 10 to 15 to A-F through
  // hexDigitString. Example: 255.5 gives "FF", and 0.5*16 = 8 gives the fraction digit, so "FF.8".
  boolean negatesign = false;
  if (FileUtils.isBlank(inString))
	return "";
  for (int i = 0; i < inString.length(); i++) {
    if (!(Character.isDigit(inString.charAt(i))) &&
         inString.charAt(i) != '.' &&
		 inString.charAt(i) != 'E' &&
		 inString.charAt(i) != '-' &&
		 inString.charAt(i) != '+')
		return "";
  } // for
  if (inString.startsWith("-")) {
	negatesign = true;
	inString = inString.substring(1);
  } // if
  else if (inString.startsWith("+")) {
	inString = inString.substring(1);
  } // else if

  BigDecimal new_num_VALUE_DECIMAL = null;
  BigInteger new_num_integer = integerPart(
                            (new_num_VALUE_DECIMAL = new BigDecimal(inString)));
  BigDecimal new_num_fraction	= fractionalPart(new_num_VALUE_DECIMAL);
  BigInteger new_num_integer_remainder = null;
  StringBuffer new_num_STRING =
         new StringBuffer();
  BigInteger decimalpart = new_num_integer;
  while (decimalpart.compareTo(BIG_ZERO) > 0) {
	 BigInteger[] quotremainder_result = null;
	 new_num_integer_remainder = (quotremainder_result = decimalpart.divideAndRemainder(BIG_SIXTEEN))[1];
	 decimalpart = quotremainder_result[0];
	 new_num_STRING.insert(0, hexDigitString(new_num_integer_remainder.toString()));
  } // while
  if (new_num_fraction.compareTo(ZERO) == 0) {
    if (new_num_STRING.length() == 0)
      return "0";
    if (negatesign){
	  return new_num_STRING.insert(0,'-').toString();
    } // if
	else {
	  return new_num_STRING.toString();
	} // else
  } // if
  StringBuffer new_num_STRING2 = new StringBuffer();
  BigDecimal new_num_octal_remainderBIGDECIMAL = null;
  BigDecimal new_num_fraction_remainder = null;
  do {
	new_num_fraction  = new_num_fraction.multiply(SIXTEEN);
	new_num_octal_remainderBIGDECIMAL = new BigDecimal(integerPart(new_num_fraction));
	new_num_fraction_remainder  = fractionalPart(new_num_fraction);
	if (new_num_fraction.compareTo(ONE) >= 0) {
		new_num_STRING2.append(hexDigitString(new_num_octal_remainderBIGDECIMAL.toString()));
		new_num_fraction = new_num_fraction.subtract(new_num_octal_remainderBIGDECIMAL);
	} // if
	else if (new_num_fraction.compareTo(ONE) == -1) {
		new_num_STRING2.append("0");
	} // else if
  } while (new_num_fraction_remainder.compareTo(ZERO) != 0 && ((--precision) != 0));
  if (negatesign) {
    return new_num_STRING.append(".").append(new_num_STRING2).insert(0,'-').toString();
  } // if
  else {
    return new_num_STRING.append(".").append(new_num_STRING2).toString();
  } // else
} // toHex()
//
private static boolean isOddDigit(char digit) {
// Only the characters '1', '3', '5', '7' and '9' count as odd; anything else, including signs and
// letters, gives false. Callers pass the last decimal digit of a number to learn its parity.
boolean oddDigit =
     false;
    switch (digit) {
      case '1': case '3': case '5': case '7': case '9':
        oddDigit = true;
        break;
      default:
        oddDigit = false;
        break;
    } // switch
	return oddDigit;
} // isOddDigit()
//
private static BigDecimal hexDigitValue(char digit) {
// Maps '0'-'9' and 'A'-'F' in either case to the shared constants ZERO through FIFTEEN; any other
// character falls through the switch and keeps ZERO.
BigDecimal value = ZERO;
    switch (digit) {
		case '0':
			value = ZERO;
		    break;
		case '1':
			value = ONE;
		    break;
		case '2':
			value = TWO;
		    break;
		case '3':
			value = THREE;
		    break;
		case '4':
			value = FOUR;
		    break;
		case '5':
			value = FIVE;
		    break;
		case '6':
			value = SIX;
		    break;
		case '7':
			value = SEVEN;
		    break;
		case '8':
			value = EIGHT;
		    break;
		case '9':
			value = NINE;
		    break;
		case 'A':
		case 'a':
			value = TEN;
		    break;
		case 'B':
		case 'b':
			value = ELEVEN;
		    break;
		case 'C':
		case 'c':
			value = TWELVE;
		    break;
		case 'D':
		case 'd':
			value = THIRTEEN;
		    break;
		case 'E':
		case 'e':
			value = FOURTEEN;
		    break;
		case 'F':
		case 'f':
			value = FIFTEEN;
		    break;
    } // switch
	return value;
} // hexDigitValue()
//
private static String hexDigitString(String digit) {
	// Turns a decimal remainder string from "0" to "15" into one hexadecimal digit; blank input
	// and anything outside that range give "".
	if (FileUtils.isBlank(digit))
		return "";
	if (digit.equals("0"))
		return "0";
	else if (digit.equals("1"))
		return "1";
	else if (digit.equals("2"))
		return "2";
	else if (digit.equals("3"))
		return "3";
	else if (digit.equals("4"))
		return "4";
	else if (digit.equals("5"))
		return "5";
	else if (digit.equals("6"))
		return "6";
	else if (digit.equals("7"))
		return "7";
	else if (digit.equals("8"))
		return "8";
	else if (digit.equals("9"))
		return "9";
	else if (digit.equals("10"))
		return "A";
	else if (digit.equals("11"))
		return "B";
	else if (digit.equals("12"))
		return "C";
	else if (digit.equals("13"))
		return "D";
	else if (digit.equals("14"))
		return "E";
	else if (digit.equals("15"))
		return "F";
	else
		return "";
} // hexDigitString()
//
public static String divideDecimalStrings(
           StringBuffer inString1, StringBuffer inString2, int precision) {

  // Divides two decimal strings by schoolbook long division on BigInteger chunks and returns at
  // most precision digits after the point, cut off rather than rounded; an empty buffer or a zero
  // on either side returns "0". Example: for "7" / "20" the dividend is padded to 70, 70/20 gives
  // digit 3 with remainder 10, a zero is brought down to make 100, 100/20 gives 5, and the result
  // is "0.35".
  if (inString1.length() == 0 || inString2.length() == 0)
    return "0";
  // Signs are compared before they are stripped; the result is negative when exactly one operand
  // starts with '-'.
  boolean samesigns = (((inString1.charAt(0) == '-')  &&
                       (inString2.charAt(0) != '-')) ||
                      ((inString1.charAt(0) != '-') &&
                       (inString2.charAt(0) == '-'))) ?
                       false : true;
  // The leading sign is deleted from the caller's own StringBuffers, so those buffers change as a
  // side effect.
  if (inString1.charAt(0) == '-' ||
      inString1.charAt(0) == '+') {
    inString1.deleteCharAt(0);
  } // if
  if (inString2.charAt(0) == '-' ||
      inString2.charAt(0) == '+') {
    inString2.deleteCharAt(0);
  } // if

  BigDecimal x = new BigDecimal(inString1.toString());
  BigDecimal y = new BigDecimal(inString2.toString());
  if (x.compareTo(ZERO) == 0)
    return "0";
  if (y.compareTo(ZERO) == 0)
    return "0";

  // toPlainString avoids exponent notation, so the digit-by-digit code below sees every digit.
  StringBuffer xString = new StringBuffer(x.toPlainString());
  StringBuffer yString = new StringBuffer(y.toPlainString());

  int decimalpos = -1;
  int shift = 0;

  // Reduces x to its significant digits as an integer string and records in shift the power of ten
  // removed: 0.50 becomes "5" with shift -1. A '.' left last after stripping zeros, as in 5.0,
  // adds nothing to shift.
  decimalpos = xString.indexOf(".");
  int offset = decimalpos;
  if (decimalpos > -1) {
    while (xString.charAt(xString.length()-1) == '0') {
	  xString.deleteCharAt(xString.length()-1);
	} // while
    if (decimalpos != xString.length()-1)
	  shift = 0 - xString.substring(offset+1).length();
    xString.deleteCharAt(decimalpos);
	while (xString.charAt(0) == '0') {
	  xString.deleteCharAt(0);
	} // while
  } // if

  // The divisor's fraction digits add to shift, since dividing by 10^-k multiplies the quotient by
  // 10^k; x / y then equals the integer quotient of the two digit strings times 10^shift.
  decimalpos = yString.indexOf(".");
  offset = decimalpos;
  if (decimalpos > -1) {
    while (yString.charAt(yString.length()-1) == '0') {
	  yString.deleteCharAt(yString.length()-1);
	} // while
    if (decimalpos != yString.length()-1)
	  shift += yString.substring(offset+1).length();
    yString.deleteCharAt(decimalpos);
	while (yString.charAt(0) == '0') {
	  yString.deleteCharAt(0);
	} // while
  } // if

  StringBuffer resultQuotient = new StringBuffer();

  int location = 0;
  boolean fraction = false;
  boolean zeroremainder = false;
  boolean zeroappended = false;

  // A dividend shorter than the divisor is padded with zeros, each one lowering shift; fraction
  // marks that the quotient starts below one, so "0." is written and shift is raised by one again.
  while (yString.length() > xString.length()) {
      if (shift <= 0) {
        fraction = true;
      } // if
      xString.append("0");
      shift--;
  } // while
  if (fraction) {
    resultQuotient.append("0.");
    shift++;
    zeroremainder = true;
  } // if
  
  // The first working chunk, num, is the leading yString.length() digits of the dividend; location
  // is the index of its last digit in xString.
  location = yString.length() - 1;
  StringBuffer xString1 = new StringBuffer(xString.substring(0, location+1));
  BigInteger num = new BigInteger(xString1.toString());
  BigInteger den = new BigInteger(yString.toString());
  BigInteger temp = null;
  int counter = 1;
  int count = precision;
  while (count > 0) {

    // The quotient digit is found by adding den to itself until the sum reaches num; counter then
    // becomes the largest multiple that fits and temp that multiple of den. Example: with num 7
    // and den 2 the sum reaches 8 at counter 4, so counter drops to 3 and 6 is subtracted.
    if (den.compareTo(num) == -1) {
      BigInteger tempt = den;
	  counter = 1;
      while (tempt.compareTo(num) == -1) {
        tempt = tempt.add(den);
		++counter;
      } // while
      if (tempt.compareTo(num) == 0) {
        temp = tempt;
	    resultQuotient.append(counter);
      } // if
      else {
        temp = tempt.subtract(den);
        --counter;
	    resultQuotient.append(counter);
      } // else
      num = num.subtract(temp);
      zeroappended = false;
    } // if
    else if (den.compareTo(num) == 0){
       // The numerator and the denominator are equal
       resultQuotient.append("1");
       num = num.subtract(den);
       zeroappended = false;
    } // else if
    else { // else
      // When den exceeds num, the next dividend digit is brought down; past the end of the
      // dividend a zero is appended instead, which writes a 0 to the quotient, adds the point
      // after it the first time, and uses up one digit of precision. A zero remainder at that
      // moment ends the division.
      ++location;
	  if ((location+1) > xString.length()) {
	    xString1.append("0");
	    resultQuotient.append("0");
		if (zeroremainder == false) {
		  zeroremainder = true;
		  resultQuotient.append(".");
		} // if
		--count;
		zeroappended = false;
		if (num.compareTo(BIG_ZERO) == 0)
			break;
	  } // if
	  else {
	    xString1.append(xString.charAt(location));
	  } // else
	  num = new BigInteger(xString1.toString());
	  counter = 1;
	  // zeroappended records that a digit was brought down right after a subtraction, so needing
	  // yet another digit means this quotient position is 0.
	  if (zeroappended) {
         resultQuotient.append("0");
	  } // if
      continue; // skip to the next digit
    } // else
    // After a subtraction, the consumed prefix is removed from both buffers and replaced by the
    // remainder, so xString holds the still-undivided digits starting with the current remainder.
    xString1.delete(0, location+1);
    xString.delete(0, location+1);
    // A zero remainder with no dividend digits left means the division is exact.
    if (num.compareTo(BIG_ZERO) == 0 && xString.length() == 0) {
		break;
	} // if
    xString1.insert(0, num.toString());
	xString.insert(0, num.toString());
    location = num.toString().length()-1;
	++location;
  	// With no dividend digit after the remainder, a zero is brought down, the point is written the
  	// first time, and one precision digit is counted; otherwise the next dividend digit joins the
  	// chunk.
  	if (xString.length() < (location+1)) {
		if (zeroremainder == false) {
		  zeroremainder = true;
		  resultQuotient.append(".");
		} // if
		xString1.append("0");
		--count;
	} // if
	else {
	  xString1.append(xString.charAt(location));
	  zeroappended = true;
	} // else
	num = new BigInteger(xString1.toString());
  } // while
  // A point with nothing after it is removed, so the shift step below sees an integer.
  decimalpos = resultQuotient.indexOf(".");
  if (decimalpos == resultQuotient.length()-1) {
	resultQuotient.deleteCharAt(decimalpos);
	decimalpos = -1;
  } // if
  // A negative shift moves the point left by |shift| places, adding a leading "0." and zeros when
  // it would pass the first digit; e.g. "35" with shift -3 becomes "0.035".
  if (shift < 0) {
	if (decimalpos == -1) {
	  if (resultQuotient.length()+shift > 0) {
        resultQuotient.insert(resultQuotient.length()+shift, ".");
	  } // if
      else if (resultQuotient.length()+shift == 0) {
        resultQuotient.insert(0, "0.");
	  } // else if
      else {
        int temp1 = Math.abs(resultQuotient.length()+shift);
		for (int i = 0; i < temp1; i++) {
		  resultQuotient.insert(0, "0");
		} //for
        resultQuotient.insert(0, "0.");
	  } // else
	} // if
	else {
      if (Math.abs(shift) < decimalpos+1) {
	    resultQuotient.deleteCharAt(decimalpos);
	    resultQuotient.insert(decimalpos-Math.abs(shift), ".");
	  } // if
      else if (Math.abs(shift) == decimalpos+1) {
	    resultQuotient.deleteCharAt(decimalpos);
	    resultQuotient.insert(0, "0.0");
	  } // else if
      else {
	    resultQuotient.deleteCharAt(decimalpos);
        for (int i = 0; i < Math.abs(shift)-decimalpos; i++) {
		  resultQuotient.insert(0, "0");
		} //for
		resultQuotient.insert(0, "0.");
	  } // else
	} // else
  } // if
  else if (shift > 0) {
    if (decimalpos == -1) {
      for (int i = 0; i < shift; i++) {
	    resultQuotient.append("0");
      } // for
    } // if
    else if (decimalpos+shift <= resultQuotient.length()-1) {
	  resultQuotient.deleteCharAt(decimalpos);
      resultQuotient.insert(decimalpos+shift, ".");
    } // else if
    else if (decimalpos+shift == resultQuotient.length()-1) {
 	  resultQuotient.deleteCharAt(decimalpos);
    } // else if
    else {
       resultQuotient.deleteCharAt(decimalpos);
       // Zeros fill up to where the shifted point would be.
       for (int i = resultQuotient.length(); i < decimalpos+shift; i++) {
         resultQuotient.append("0");
       } // for
    } // else
  } // else if

  String result_string = null;
  // The sign is added only after every position calculation that indexes into resultQuotient.
  if (!samesigns){
    result_string =
	    resultQuotient.insert(0, "-").toString();
  } // if
  else {
	result_string =
	    resultQuotient.toString();
  } //else
  int stopIndex = -1;
  // Digits past precision after the point are dropped without rounding, e.g. "0.6666" with
  // precision 2 becomes "0.66".
  if ((stopIndex = result_string.indexOf(".")) > -1) {
    if (result_string.substring(stopIndex+1).length()
        > precision)
      result_string =
          result_string.substring(0, (stopIndex+precision)+1);
   } // if

   return result_string;

  } // divideDecimalStrings()
  //
  // adjust trig input out of range
  private static BigDecimal reduceAngle(BigDecimal angle) {
	// Brings a large angle in degrees down to at most four integer characters while keeping it
	// congruent modulo 360: each pass subtracts (or, for negatives, adds) 360 times a power of ten
	// chosen from the digit count, and the fraction is carried through untouched. Integer parts of
	// four or fewer characters, counting a '-' sign, return unchanged.
	BigDecimal fractionpart = fractionalPart(angle);
	BigDecimal angle_int = new BigDecimal(integerPart(angle));
	int angle_int_powers = angle_int.toString().length()-4;
	if (angle_int_powers <= 0)
	  return angle;
	BigDecimal divisor;
	do {
	  // Example: 1000000 has seven digits, so the divisor is 360000 and two subtractions leave
	  // 280000; then 36000 leaves 28000 and 3600 leaves 2800, which, like 1000000, is 280 more
	  // than a multiple of 360.
	  divisor = FULL_CIRCLE_DEGREES.movePointRight(angle_int_powers);
	  while (angle_int.abs().compareTo(divisor) == 1) {
		angle_int = angle_int.signum() < 0 ? angle_int.add(divisor) : angle_int.subtract(divisor);
	  } // while
	} while ((angle_int_powers =
						integerPart(angle_int.abs()).toString().length()-4) > 0);
	angle = angle_int.add(fractionpart);
	return angle;
  } // reduceAngle()
  //
  public static BigDecimal normalizeAngle(BigDecimal angle) {
	  // remainder keeps the sign of the dividend, so the result lies strictly between -360 and
	  // 360: 370 gives 10 and -450 gives -90.
	  return  reduceAngle(angle).remainder(FULL_CIRCLE_DEGREES);
   } // normalizeAngle()
//
} // end class BigMath
