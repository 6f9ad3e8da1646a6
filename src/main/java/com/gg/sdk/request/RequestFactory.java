/*
 * Lazily creates, then keeps returning, one static RequestHandler and one RequestProxy, so callers
 * share the same instance of each.
 */
package com.gg.sdk.request;

import com.gg.sdk.GGCoreFactory;

public final class RequestFactory {

    private static RequestHandler requestHandler;

    public static IRequestHandler getRequestHandler(){
        if(requestHandler == null){
            // The logger is taken from GGCoreFactory only on this first creation.
            requestHandler = new RequestHandler(GGCoreFactory.getLogger());
        }
        return requestHandler;
    }

    private static IRequestProxy requestProxy;

    public static IRequestProxy getRequestProxy(){
        if(requestProxy == null){
            requestProxy = new RequestProxy();
        }
        return requestProxy;
    }
}
