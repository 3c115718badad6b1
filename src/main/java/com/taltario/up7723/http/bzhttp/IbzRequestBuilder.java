/*
 * Strategy that resolves the address each request is sent to.
 */
package com.taltario.up7723.http.bzhttp;

import com.taltario.up7723.http.bzhttp.request.BzRequest;

public interface IbzRequestBuilder {
    //请求的完整地址，例如 基础地址 + request.getMethod()
    String buildUrl(BzRequest request);
}
