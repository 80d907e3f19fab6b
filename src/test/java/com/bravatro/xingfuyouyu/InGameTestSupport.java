/*
 * Base for tests that start on the home game page. Before each test it opens home and keeps the
 * server's player record for key-4258, so tests can check what the server received.
 */
package com.bravatro.xingfuyouyu;

import com.bravatro.xingfuyouyu.game.fragment.HomeGame;

import org.junit.Before;

import stub.server.GameServer;

/** Tests that begin in the game, signed in as the stored WeChat user. */
public abstract class InGameTestSupport extends AppTestSupport {
    protected HomeGame home;
    protected GameServer.Player player;

    @Before
    public void openTheGame() {
        home = openHome();
        player = server.players.get("key-4258");
    }
}
