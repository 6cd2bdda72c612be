/*
 * Puts the calculator's defFX into its function input and rewrites the log with the function,
 * samples, step, eff_step and y_max, read from calc when run; only tempSamples is fixed at
 * construction.
 */
package yx.pelrerel.yxmath;

/**
 * This class refreshes the function input and the execution log
 */
final class LogUpdater implements Runnable {

    private yxCalculator calc;

    private int tempSamples;

    LogUpdater(yxCalculator pCalc, int pTempSamples) {
        calc = pCalc;
        tempSamples = pTempSamples;
    }

    @Override
    public final void run() {
        calc.yx_inp.setText(calc.defFX);
        // Clearing first makes each run replace the log rather than add to it.
        calc.logArea.setText("");
        calc.logArea.append("F(x)=");
        calc.logArea.append(calc.defFX);
        calc.logArea.append("\nSamples=");
        calc.logArea.append("" + calc.samples);
        calc.logArea.append("  temp_samples=");
        calc.logArea.append("" + tempSamples);
        calc.logArea.append("  Step=");
        calc.logArea.append("" + calc.step);
        calc.logArea.append("  eff_step=");
        calc.logArea.append("" + calc.eff_step);
        calc.logArea.append("  y_max=");
        calc.logArea.append("" + calc.y_max);
    } // End of run()

} // end of class LogUpdater
