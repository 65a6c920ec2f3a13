/*
 * Implements Serializable, so instances can be written and read with Java serialization. Its four
 * string fields are set once in the constructor and read through getters only.
 */
package com.britenia.hollyquran.DataModel;

import java.io.Serializable;

public class SendFeedbackModel implements Serializable {
    private String name;
    private String message;
    private String date;
    private String token;

    public SendFeedbackModel(String name, String message, String date, String token) {
        this.name = name;
        this.message = message;
        this.date = date;
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public String getToken() {
        return token;
    }
}
