/*
 * Binds BaseRetroClient's type parameter to this class, so build returns a SimpleRetroClient by
 * delegating to the base class.
 */
package com.zalnerix.rxretrohttp.client;

/**
 * Client See {@link BaseRetroClient}
 */
public class SimpleRetroClient extends BaseRetroClient<SimpleRetroClient> {

    @Override
    public SimpleRetroClient build() {

        return super.build();
    }
}
