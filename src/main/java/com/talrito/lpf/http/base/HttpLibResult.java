/*
 * Declares callbacks for success with or without data, an error message, and a closing over().
 */
package com.talrito.lpf.http.base;

public interface HttpLibResult<T> {
    void success(T data);

    void success();

    void error(String msg);

    void over();
}
