/*
 * Pairs a display text with a value; toString returns the text, so a spinner shows the text.
 */
package com.evvano.model;

public class SpinnerModel {
    public final String value;
    public final String spinnerText;

    /**
     * The argument order is text first, then value.
     */
    public SpinnerModel(final String spinnerText, final String value) {
        this.spinnerText = spinnerText;
        this.value = value;
    }

    public String getSpinnerText() {
        return spinnerText;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString()
    {
        return spinnerText;
    }
}
