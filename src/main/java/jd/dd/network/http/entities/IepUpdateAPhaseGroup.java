package jd.dd.network.http.entities;

import java.io.Serializable;

/**
 * The answer of the quick-reply group request TUpdateAPhaseGroup; its callers read only the request's code.
 */
public class IepUpdateAPhaseGroup implements Serializable {
}
