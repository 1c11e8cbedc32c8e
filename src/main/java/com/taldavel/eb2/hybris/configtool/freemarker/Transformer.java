/*
 * Declares a Transformer whose transform method takes no arguments and returns nothing.
 */
package com.taldavel.eb2.hybris.configtool.freemarker;

public class Transformer {

    public void transform() {
    }
}
