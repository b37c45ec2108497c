/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.talrito.lpf.bean;

public class SynthesisReward {
}
