package com.talrito.lpf.bean;

import java.io.Serializable;

/**
 * Answer of init; the app reads none of its fields.
 */
public class InitBean implements Serializable {
}
