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
        // Posted to the event dispatch thread by postCommand; inserts the text at the caret.
        calc.insertAtCaret(text);
    }

} // End of class CalculatorTextTask
