/*
 * Declares two fixed source values, HOME and ME, for callers to choose between.
 */
package com.obdanor.welnerix.viewmodel

enum class WelneRixTrackSource {
    HOME,
    ME
}
