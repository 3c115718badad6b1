/*
 * Value object handed to OnHttpRequest.onSuccess, holding the body already converted to T, a
 * message and the raw response text. It is filled only through the nested Builder.
 */
package com.taltario.up7723.http;

public class SuccessResponse<T> {
    private T body;
    private String msg;
    private String original;

    public T getBody() {
        return body;
    }

    public String getMsg() {
        return msg;
    }

    public String getOriginal() {
        return original;
    }

    public static class Builder<T> {
        private final SuccessResponse<T> response = new SuccessResponse<>();

        public Builder<T> setBody(T body) {
            response.body = body;
            return this;
        }

        public Builder<T> setMsg(String msg) {
            response.msg = msg;
            return this;
        }

        public Builder<T> setOriginal(String original) {
            response.original = original;
            return this;
        }

        /**
         * Returns the same instance each time, so setters called after build still change it.
         */
        public SuccessResponse<T> build() {
            return response;
        }
    }
}
