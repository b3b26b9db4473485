/*
 * Checks how AutoExServiceHandler filters pushed ladders before rate listeners see them. For each
 * pair and tenor it passes only ids strictly above the last one passed. A ladder with no id passes
 * and resets that instrument, and a connection drop forgets every id. The tests also cover
 * listener removal during delivery, and confirm that AutoExLadderServiceHandler, proxied as
 * AutoExService, neither registers rate listeners nor sends requests.
 */
package com.fenvolio.dm.fx.client.autoex.api.impl;

import com.fenvolio.dm.client.api.Session;
import com.fenvolio.dm.fx.client.WireData;
import com.fenvolio.dm.fx.client.autoex.api.AutoExService;
import com.fenvolio.dm.fx.client.autoex.api.RateListener;
import com.fenvolio.dm.server.StandInServer;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The per-instrument ordering of rate ladders, and what the ladder handler does with rate
 * listeners.
 */
public class AutoExServiceHandlerTest
{
    private final StandInServer server = new StandInServer();
    private final Session session = new Session(server);
    private final List received = new ArrayList();
    private AutoExService autoEx;

    @Before
    public void listen()
    {
        autoEx = (AutoExService) session.getService(AutoExService.class, new AutoExServiceHandler());
        autoEx.addRateListener(received::add);
    }

    /**
     * Every push carries one band and no swap size, so only the status, instrument and id vary.
     */
    private void push(char status, String pairAndTenor, String id) throws Exception
    {
        server.publish("autoex-service", WireData.ladder(status, pairAndTenor, id, "-1", new String[] {"1.1", "1", "1.2", "1"}));
    }

    @Test
    public void onlyStrictlyNewerIdsPassPerInstrument() throws Exception
    {
        // 41 and 42 pass, the repeated 42 and the older 40 are dropped, and GBPUSDSP and EURUSD1M
        // each start their own sequence, so four pass.
        push('A', "EURUSDSP", "41");
        push('A', "EURUSDSP", "42");
        push('A', "EURUSDSP", "42");
        push('A', "EURUSDSP", "40");
        push('A', "GBPUSDSP", "1");
        push('A', "EURUSD1M", "2");
        assertEquals(4, received.size());
    }

    @Test
    public void aLadderWithoutIdPassesAndClearsItsInstrument() throws Exception
    {
        push('A', "EURUSDSP", "42");
        // Status S with an empty id passes and clears EURUSDSP, so the lower 41 afterwards also
        // passes, giving three.
        push('S', "EURUSDSP", "");
        push('A', "EURUSDSP", "41");
        assertEquals(3, received.size());
    }

    @Test
    public void aConnectionErrorForgetsTheLastIds() throws Exception
    {
        push('A', "EURUSDSP", "42");
        // A heartbeat keeps the last id, so the repeated 42 is dropped; drop resets it, so the
        // third 42 passes.
        server.heartbeat();
        push('A', "EURUSDSP", "42");
        server.drop("line down");
        push('A', "EURUSDSP", "42");
        assertEquals(2, received.size());
    }

    @Test
    public void listenersThatRemoveThemselvesLeaveTheOthersTheirUpdate() throws Exception
    {
        for (int i = 0; i < 2; i++)
            autoEx.addRateListener(new RateListener()
            {
                public void onRate(List rates)
                {
                    received.add(rates);
                    autoEx.removeRateListener(this);
                }
            });
        // All three listeners get ladder 42 even though two of them remove themselves during
        // delivery; ladder 43 reaches only the received::add from listen, bringing the total to
        // four.
        push('A', "EURUSDSP", "42");
        assertEquals(3, received.size());
        push('A', "EURUSDSP", "43");
        assertEquals(4, received.size());
    }

    @Test
    public void theLadderHandlerIgnoresRateListeners()
    {
        AutoExLadderServiceHandler handler = new AutoExLadderServiceHandler();
        AutoExService ladderProxy = (AutoExService) session.getService(AutoExService.class, handler);
        ladderProxy.addRateListener(received::add);
        assertTrue(handler.getRateListeners().isEmpty());
        assertTrue(server.getRequests().isEmpty());
    }
}
