/*
 * Request type that HttpBase.post sends with its params as a form body.
 */
package com.taltario.up7723.http.bzhttp.request;

public class PostFormBuilder extends BzRequest {
}
