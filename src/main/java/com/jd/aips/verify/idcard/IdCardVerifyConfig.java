package com.jd.aips.verify.idcard;

import java.io.Serializable;

/**
 * The ID card check's config, as the host hands it over.
 */
public class IdCardVerifyConfig implements Serializable {
    static final long serialVersionUID = 1L;
}
