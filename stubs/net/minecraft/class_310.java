// Stand-in for Minecraft's game client (class_310): its world, player and crosshair target; ticks and opens screens.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public class class_310 {
    public class_638 field_1687;
    public class_1657 field_1724;
    public class_239 field_1765;

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public void setScreen(class_437 screen) {
        // Fixed 427x240; Minecraft's passes the scaled window size.
        ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, 427, 240);
    }
}
