package com.talrito.lpf.bean;

import java.io.Serializable;

/**
 * Answer of addCardNum and feedback; the app reads none of its fields.
 */
public class CardNum implements Serializable {
}
