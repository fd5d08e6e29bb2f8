package com.ixvirix.flight.client.telemetry;

/**
 * Client-side flight telemetry values: heat, overheat flag, service ceiling
 * and boost step.
 */
public class ClientFlightTelemetry {
    /**
     * These are plain mutable statics. The defaults hold until something assigns them.
     */
    public static float heat = 0f;
    public static boolean overheated = false;
    public static int serviceCeiling = 250;
    public static int boostStep = 1;
}
