package jd.fenlevo_sdk.model;

/**
 * The device information block of a sign-in request; its fields are sent empty.
 */
public class FLDeviceInfo {
}
