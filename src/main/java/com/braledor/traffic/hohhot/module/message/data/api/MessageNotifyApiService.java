/*
 * An empty interface from which the remote data store builds its API proxy; it declares no calls.
 */
package com.braledor.traffic.hohhot.module.message.data.api;

public interface MessageNotifyApiService {

}
