/*
 * Request type that HttpBase.get sends with its params in the query string.
 */
package com.taltario.up7723.http.bzhttp.request;

public class GetBuilder extends BzRequest {
}
