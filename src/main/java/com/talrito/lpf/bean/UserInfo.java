/*
 * Holds only a name read from the server's JSON.
 */
package com.talrito.lpf.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
