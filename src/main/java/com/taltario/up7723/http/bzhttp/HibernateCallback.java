/*
 * Single-result listener that can report its T as a Class at run time.
 */
package com.taltario.up7723.http.bzhttp;

import com.taltario.up7723.http.OnHttpRequest;

import java.lang.reflect.ParameterizedType;

public abstract class HibernateCallback<T> implements OnHttpRequest<T> {
    //T 的类型取自调用方子类的泛型参数
    @SuppressWarnings("unchecked")
    public Class<T> getEntityClass() {
        // A non-generic subclass of a subclass breaks the ParameterizedType cast.
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
