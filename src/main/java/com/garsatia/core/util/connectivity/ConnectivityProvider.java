/*
 * Declares a coroutine-style source of connection state and the transport kinds with their string
 * values. getConnectionState takes a Continuation and returns Object, and its result type is not
 * fixed by this interface.
 */
package com.garsatia.core.util.connectivity;

import kotlin.coroutines.Continuation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public interface ConnectivityProvider {
    Object getConnectionState(Continuation continuation);

    public static enum TransportType {
        BLUETOOTH("bluetooth"),
        CELLULAR("cellular"),
        ETHERNET("ethernet"),
        LOWPAN("lowpan"),
        USB("usb"),
        VPN("vpn"),
        WIFI("wifi"),
        WIFI_AWARE("wifiAware");

        /**
         * This is the lowercase name for most constants, but WIFI_AWARE maps to "wifiAware".
         */
        @NotNull private final String value;
        @NotNull public final String getValue() {
            return this.value;
        }

        private TransportType(String value) {
            this.value = value;
        }

        @NotNull
        public static EnumEntries getEntries() {
            return $ENTRIES;
        }

        /**
         * This is built once from values() during class initialization, so it is an immutable list
         * in declaration order.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
