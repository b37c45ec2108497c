/*
 * Mutable holder for two strings that stay null until a manager's editStart fills them.
 */
package com.talrito.lpf.managers.model;

public class TestManagerModel {
    public String name;
    public String desc;
}
