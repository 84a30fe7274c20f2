/*
 * Finds the first network address that is not loopback, site-local, link-local or multicast and
 * returns its host string. It returns null if no such address exists or if any exception is
 * thrown.
 */
package com.dortatia.android.util

import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections

class Connectivity {
    fun getIPAddress(): String? {
        try {
            val interfaces: List<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            // Order follows interface enumeration, so when several addresses qualify, whether IPv4
            // or IPv6, the first one found wins.
            val addrs = interfaces
                .flatMap { Collections.list(it.inetAddresses) }
                .filterNot { addr ->
                    addr?.isLoopbackAddress == true ||
                            addr?.isSiteLocalAddress == true ||
                            addr?.isLinkLocalAddress == true ||
                            addr?.isMulticastAddress == true
                }.map { it?.hostAddress }.firstOrNull()
            return addrs
        } catch (ignored: java.lang.Exception) {
        }
        return null
    }

}
