// Stand-in for the game's client main, the README's start: it launches the mod through the Knot stand-in
// as a client, then plays a short scripted session and prints what happened.
package net.minecraft.client.main;

import java.util.stream.Collectors;

import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4003;
import net.minecraft.class_481;
import net.minecraft.class_638;
import net.minecraft.class_7923;
import valtatia.InstantRoadBuilder;

public final class Main {
    /**
     * Unlike Minecraft's client main, this reads no arguments and opens no game window: it
     * launches the mod, lays a stone floor, plays a fixed scripted session and prints the results.
     */
    public static void main(String[] args) throws Exception {
        Knot.launch();
        class_2960 overworld = new class_2960("minecraft", "overworld");
        class_1937 server = new class_1937(overworld, false);
        class_310 client = new class_310();
        client.field_1687 = new class_638(overworld);
        for (int x = -16; x <= 32; x++) {
            for (int z = -16; z <= 16; z++) {
                server.method_8652(new class_2338(x, 63, z), class_2246.field_10340.method_9564(), 3);
            }
        }
        class_1657 player = client.field_1724 = new class_1657();
        player.method_31548().setStack(0, new class_1799(InstantRoadBuilder.ROAD_BUILDER));
        player.method_31548().setStack(1, new class_1799(InstantRoadBuilder.ASPHALT_ROAD, 64));
        player.method_31548().setStack(2, new class_1799(InstantRoadBuilder.CONCRETE_SIDEWALK, 64));

        InstantRoadBuilder.ROAD_BUILDER.method_7836(server, player, class_1268.field_5808);
        InstantRoadBuilder.ROAD_BUILDER.method_7884(new class_1838(server, player, class_1268.field_5808, new class_2338(0, 63, 0)));
        client.field_1765 = new class_3965(class_239.class_240.field_1332, new class_2338(10, 63, 0));
        for (int tick = 0; tick < 8; tick++) {
            client.tick();
        }
        InstantRoadBuilder.ROAD_BUILDER.method_7884(new class_1838(server, player, class_1268.field_5808, new class_2338(10, 63, 0)));
        player.actionBar.forEach(message -> System.out.println("action bar: " + message));
        class_4003 particle = (class_4003) client.field_1687.particles.get(0);
        System.out.printf("particles spawned: %d, the first at (%s, %s, %s), tint (%s, %s, %s), sprite %s%n", client.field_1687.particles.size(),
                particle.x, particle.y, particle.z, particle.red, particle.green, particle.blue, particle.sprite);
        System.out.println("placed: " + server.blocks.values().stream().filter(state -> state.block() != class_2246.field_10340)
                .collect(Collectors.groupingBy(state -> class_7923.field_41175.getId(state.block()).path(), Collectors.counting())));
        System.out.println("left: " + player.method_31548().method_5438(1) + ", " + player.method_31548().method_5438(2));

        class_481 screen = new class_481(class_7923.field_44687.method_10220().toList().get(1));
        client.setScreen(screen);
        System.out.println("creative tab: " + class_7923.field_44687.getId(class_481.getSelectedTab()));
        screen.buttons.get(1).onPress();
        System.out.println("after pressing " + screen.buttons.get(1).tooltip.text() + ": " + class_7923.field_44687.getId(class_481.getSelectedTab())
                + " \"" + class_481.getSelectedTab().name + "\" " + screen.items);
    }
}
