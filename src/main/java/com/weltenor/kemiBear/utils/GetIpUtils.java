/*
 * Finds the device's IPv4 address by walking every network interface and each of its addresses.
 */
package com.weltenor.kemiBear.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 本机 IP（支付下单时上传）
 */
public class GetIpUtils {

    public static String getHostIP() {
        String hostIp = null;
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis != null && nis.hasMoreElements()) {
                Enumeration<InetAddress> ias = nis.nextElement().getInetAddresses();
                while (ias.hasMoreElements()) {
                    InetAddress ia = ias.nextElement();
                    if (ia instanceof Inet4Address && !ia.isLoopbackAddress()) {
                        // Overwritten on each match, so the result is the last non-loopback IPv4
                        // address found, not the first.
                        hostIp = ia.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Null when no such address exists or when listing the interfaces fails.
        return hostIp;
    }
}
