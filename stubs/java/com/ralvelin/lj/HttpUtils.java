package com.ralvelin.lj;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import io.reactivex.Observable;

/**
 * Stand-in for the maker's client library: its service factory. A service interface is answered by the in-process
 * server stand-in (StandInServer): each method goes to the server method of the same name; a method that returns an
 * RxJava Observable gets that answer when it is subscribed to.
 */
public final class HttpUtils {
    private static final HttpUtils INSTANCE = new HttpUtils();

    private HttpUtils() {
    }

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            Method answer = StandInServer.class.getDeclaredMethod(method.getName(), method.getParameterTypes());
            if (method.getReturnType() == Observable.class) {
                return Observable.fromCallable(() -> answer.invoke(StandInServer.get(), args));
            }
            return answer.invoke(StandInServer.get(), args);
        });
    }
}
