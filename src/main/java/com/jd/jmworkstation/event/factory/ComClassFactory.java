/*
 * Creates an instance of a given class through its no-argument constructor. Any failure is logged
 * and rethrown as an ApplicationException whose message holds the class and the cause's message.
 */
package com.jd.jmworkstation.event.factory;

import com.jd.jmworkstation.utils.Logger;
import com.jd.jmworkstation.exception.ApplicationException;

public class ComClassFactory {

    public static Object getInstance(Class<?> classObj)
            throws ApplicationException {
        try {
            return classObj.newInstance();
        } catch (Exception e) {
            Logger.e("ComClassFactory", "Not Find " + classObj + " : "
                    + e.getMessage());
            throw new ApplicationException("Not Find " + classObj + " : "
                    + e.getMessage());
        }
    }
}
