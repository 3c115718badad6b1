/*
 * Value object handed to OnHttpRequest.onFailed, holding a numeric code, a message and the raw
 * response text. Its fields have no setters and are filled through the nested Builder.
 */
package com.taltario.up7723.http;

public class ErrorResponse {
    private int code;
    private String msg;
    private String original;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getOriginal() {
        return original;
    }

    public static class Builder {
        private final ErrorResponse response = new ErrorResponse();

        public Builder setCode(int code) {
            response.code = code;
            return this;
        }

        public Builder setMsg(String msg) {
            response.msg = msg;
            return this;
        }

        public Builder setOriginal(String original) {
            response.original = original;
            return this;
        }

        /**
         * Returns the builder's own instance rather than a copy.
         */
        public ErrorResponse build() {
            return response;
        }
    }
}
