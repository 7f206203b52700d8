// Stand-in for Minecraft 1.20.1: what a player holds.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Inventory {
    public final List<String> items = new CopyOnWriteArrayList<>();

    public void m_6211_() {
        items.clear();
    }
}
