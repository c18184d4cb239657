/*
 * Handler for a java.lang.reflect proxy. Every call on the proxy is passed, with its method and
 * arguments, to c_2.i, together with the service class, method cache, both converters and
 * interceptor list captured at construction, and c_2.i's result is returned as the call's result.
 */
package app.proxy;

import Ed.m_2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

class ProxyInvocationHandler implements InvocationHandler {

    private final Class serviceClass;
    private final Map methodCache;
    private final m_2 responseConverter;
    private final m_2 requestConverter;
    private final List interceptors;

    /**
     * The constructor takes the request converter before the response converter, the same order
     * invoke passes them to c_2.i; both share type m_2, so swapping them would still compile.
     */
    public ProxyInvocationHandler(
            Class serviceClass,
            Map methodCache,
            m_2 requestConverter,
            m_2 responseConverter,
            List interceptors
    ) {
        this.serviceClass = serviceClass;
        this.methodCache = methodCache;
        this.requestConverter = requestConverter;
        this.responseConverter = responseConverter;
        this.interceptors = interceptors;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return c_2.i(
                this.serviceClass,
                this.methodCache,
                this.requestConverter,
                this.responseConverter,
                this.interceptors,
                proxy,
                method,
                args
        );
    }
}
