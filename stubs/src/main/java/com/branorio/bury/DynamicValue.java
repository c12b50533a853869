// Stand-in for the bury (event tracking) SDK's dynamic parameter type: a class named in a request's
// parameters whose value is read at send time (ellaria.BuryParam makes one and calls get()).
package com.branorio.bury;

public interface DynamicValue {
    String get();
}
