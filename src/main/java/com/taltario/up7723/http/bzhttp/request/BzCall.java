/*
 * Executes a request, reporting to a single-result HibernateCallback.
 */
package com.taltario.up7723.http.bzhttp.request;

import com.taltario.up7723.http.bzhttp.HibernateCallback;

public interface BzCall {
    <T> void execute(HibernateCallback<T> callback);
}
