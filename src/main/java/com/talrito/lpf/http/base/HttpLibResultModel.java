package com.talrito.lpf.http.base;

import java.util.List;

/**
 * The envelope of every answer: {"code":200,"message":"...","data":X}. CustomConverterFactory puts
 * the whole payload X in data as its only element, and an absent or empty payload as no element.
 */
public class HttpLibResultModel<T> {
    private int code;
    private String message;
    /**
     * Holds at most one element; the payload is data.get(0), and an empty list means no payload,
     * not a failure.
     */
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
