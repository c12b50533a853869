package com.jd.jmworkstation.apiservice;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.jd.jm.router.Router;
import com.jm.performance.env.EnvHelper;
import com.meltatix.net.tcp.core.TcpEndpointProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The TCP endpoint that TcpManager looks up by its route: host and port follow the same environment. */
@RunWith(RobolectricTestRunner.class)
public class NetRquestHostServiceImplTest {

    private Context context;
    private TcpEndpointProvider provider;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        provider = Router.getServiceByUri(TcpEndpointProvider.class, "/jmLibjm/getCustomeTcpConfig");
    }

    @After
    public void tearDown() {
        System.clearProperty("jm.tcp.host");
    }

    @Test
    public void routeGivesTheEndpointOfTheEnvironmentInUse() {
        EnvHelper.setPrepareState(context, 2);
        assertEquals(provider.getTCPBetaHost(), provider.getCurrentTcpHost(context));
        assertEquals(provider.getTCPBetaPort(), provider.getCurrentTcpPort(context));
        EnvHelper.setPrepareState(context, 1);
        assertEquals(provider.getTCPPrepareHost(), provider.getCurrentTcpHost(context));
        assertEquals(provider.getTCPPreparePort(), provider.getCurrentTcpPort(context));
    }

    @Test
    public void settingReplacesHostAndPortTogether() {
        EnvHelper.setPrepareState(context, 2);
        System.setProperty("jm.tcp.host", "localhost:9301");
        assertEquals("localhost", provider.getCurrentTcpHost(context));
        assertEquals(9301, provider.getCurrentTcpPort(context));
    }
}
