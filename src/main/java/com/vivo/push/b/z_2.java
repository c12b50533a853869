/*
 * A command that carries a list of tags. The constructor's boolean chooses command code 2004 when
 * true and 2005 when false. The list is written into the bundle and read back from it under the
 * key "tags", after the superclass's fields.
 */
package com.vivo.push.b;

import java.io.Serializable;
import java.util.ArrayList;

public final class z_2 extends c {
    private ArrayList<String> a;

    public z_2(boolean useFirstCommand, String value, ArrayList<String> tags) {
        super(useFirstCommand ? 2004 : 2005, value);
        this.a = tags;
    }

    @Override
    protected final void c(com.vivo.push.d_2 bundle) {
        super.c(bundle);
        bundle.a("tags", (Serializable) this.a);
    }

    @Override
    protected final void d(com.vivo.push.d_2 bundle) {
        super.d(bundle);
        this.a = bundle.c("tags");
    }

    @Override
    public final String toString() {
        return "TagCommand";
    }
}
