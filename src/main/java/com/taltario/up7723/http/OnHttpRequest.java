/*
 * Receives either one typed success or one error per request.
 */
package com.taltario.up7723.http;

public interface OnHttpRequest<T> {
    void onSuccess(SuccessResponse<T> response);

    void onFailed(ErrorResponse response);
}
