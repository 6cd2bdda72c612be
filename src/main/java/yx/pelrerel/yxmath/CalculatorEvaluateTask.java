package yx.pelrerel.yxmath;

/** This task adds a new function **/
final class CalculatorEvaluateTask implements Runnable {

    private String text;

    private yxCalculator calc;

    CalculatorEvaluateTask(yxCalculator pCalc, String pText) {
        calc = pCalc;
        text = pText;
    }

    @Override
    public final void run() {
        // Only stores the text and passes it to addFunction when run, so it can be posted to
        // another thread.
        calc.addFunction(text);
    }

} // End of class CalculatorEvaluateTask
