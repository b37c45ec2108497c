package com.talrito.lpf.bean;

import java.io.Serializable;

/**
 * Answer of addNormalSummonNum; the app reads none of its fields.
 */
public class AddNumBean implements Serializable {
}
