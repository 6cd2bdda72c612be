package yx.pelrerel.yxmath;

/** This task hands the stored text to the calculator **/
final class CalculatorTextTask implements Runnable {

    private String text;

    private yxCalculator calc;

    CalculatorTextTask(yxCalculator pCalc, String pText) {
        calc = pCalc;
        text = pText;
    }

    @Override
    public final void run() {
        // Runs the calculator's text entry; the name suggests the task is meant to be posted to
        // the event dispatch thread.
        calc.enterFunctionOnEdt(text);
    }

} // End of class CalculatorTextTask
