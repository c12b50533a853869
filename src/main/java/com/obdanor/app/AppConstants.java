/*
 * Declares a final class that currently holds no constants or members.
 */
package com.obdanor.app;

public final class AppConstants {
}
