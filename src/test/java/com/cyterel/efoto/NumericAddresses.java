package com.cyterel.efoto;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Android's test for an IP literal, for the tests that upload through the OSS SDK. Robolectric's stand-in resolves
 * the name, so "localhost" (the OSS endpoint the server gives) would count as an IP address and the OSS SDK would
 * take its IP-endpoint branch.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false, minSdk = 29)
public class NumericAddresses {
    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        try {
            return address.matches("[0-9.]+|.*:.*") ? InetAddress.getByName(address) : null;
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
