/*
 * Holds one list of strings, conversion_num, stored by reference without copying, and null until
 * set.
 */
package com.talrito.lpf.bean;

import java.util.List;

public class ConversionList {
    private List<String> conversion_num;

    public List<String> getConversion_num() {
        return conversion_num;
    }

    public void setConversion_num(List<String> conversion_num) {
        this.conversion_num = conversion_num;
    }
}
