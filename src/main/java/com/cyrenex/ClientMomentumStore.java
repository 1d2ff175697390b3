/*
 * Client-side holder of the last momentum value the server synced.
 */
package com.cyrenex;

public final class ClientMomentumStore {
    private static float momentum = 0f;

    private ClientMomentumStore() {}

    public static float get() { return momentum; }
    public static void set(float value) { momentum = value; }
}
