/*
 * Serializable name and avatar pair; the constructor stores both exactly as given.
 */
package com.bravatro.xingfuyouyu.game.model;

import java.io.Serializable;

public class RankUser implements Serializable {
    public String name;
    public String avatar;

    public RankUser(String name, String avatar) {
        this.name = name;
        this.avatar = avatar;
    }
}
