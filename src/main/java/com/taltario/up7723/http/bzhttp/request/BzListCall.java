/*
 * Executes a request, reporting to a list-result HibernateListCallback.
 */
package com.taltario.up7723.http.bzhttp.request;

import com.taltario.up7723.http.bzhttp.HibernateListCallback;

public interface BzListCall {
    <T> void execute(HibernateListCallback<T> callback);
}
