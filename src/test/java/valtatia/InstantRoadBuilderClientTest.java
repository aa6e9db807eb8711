/*
 * Drives the mod's client side through stubbed game classes. A start is set with a server-side
 * use, then the client's hit result is pointed at a block and the client is ticked until one road
 * preview spawns into the client world, whose particles are collected and checked for count,
 * colour and position. Other tests build the two preview particle types straight from their
 * registered factories, and open creative-inventory screens to press the tab arrows. JUnit makes a
 * fresh instance per test, so the client, player and world fields start over each time, while
 * Knot.launch runs the mod's entrypoints once for the class.
 */
package valtatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2400;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_3999;
import net.minecraft.class_4003;
import net.minecraft.class_437;
import net.minecraft.class_481;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class InstantRoadBuilderClientTest {
    static final class_239.class_240 BLOCK = class_239.class_240.field_1332;
    final class_310 client = new class_310();
    /**
     * The same player object is the client's player and the one useAtOrigin uses on the server
     * side, so the start saved on its builder is the one in the client player's hand.
     */
    final class_1657 player = client.field_1724 = InstantRoadBuilderTest.player();
    /**
     * Preview particles land in this client world's particles list, which preview() drains after
     * each call.
     */
    final class_638 world = client.field_1687 = new class_638(InstantRoadBuilderTest.OVERWORLD);

    @BeforeAll
    static void launch() throws Exception {
        Knot.launch();
    }

    /** Uses the builder on (0, 63, 0) on the server side. */
    void useAtOrigin() {
        // A new server-side world is made per call; only the start stored on the player's builder
        // carries over to the client.
        InstantRoadBuilderTest.use(new class_1937(InstantRoadBuilderTest.OVERWORLD, false), player, 0, 63, 0);
    }

    /** Aims at (x, 63, z) for 8 ticks, which spawns one preview; returns the particles, then forgets them. */
    List<class_703> preview(class_239.class_240 type, int x, int z) {
        // The hit is on the clicked block at y 63, as a server use would be, and the preview plans
        // from the saved start to it.
        client.field_1765 = new class_3965(type, new class_2338(x, 63, z));
        for (int tick = 0; tick < 8; tick++) {
            client.tick();
        }
        // Copied before clearing, so the returned list survives and the next call sees only its
        // own preview.
        List<class_703> particles = List.copyOf(world.particles);
        world.particles.clear();
        return particles;
    }

    /**
     * Valid particles have green 1 and invalid ones red 1 (see the tint test), so each helper
     * checks just that channel; both return true for an empty list.
     */
    static boolean valid(List<class_703> particles) {
        return particles.stream().allMatch(particle -> particle.green == 1F);
    }

    static boolean invalid(List<class_703> particles) {
        return particles.stream().allMatch(particle -> particle.red == 1F);
    }

    @Test
    void previewMarksThePlannedRoadOnceIn8Ticks() {
        useAtOrigin();
        // Start (0,64,0) to target x 4 gives a 5-block road; width 3 plus a sidewalk on each side
        // is 5 across, so 5 × 5 = 25 particles, centred on blocks x 0..4 and z -2..2.
        List<class_703> particles = preview(BLOCK, 4, 0);
        assertEquals(25, particles.size());
        assertTrue(valid(particles));
        assertTrue(particles.stream().allMatch(p -> p.x > 0 && p.x < 5 && p.y == 64.08 && Math.abs(p.z) < 3));
    }

    @Test
    void previewParticlesAreTintedShortLivedAndCarryTheirSprite() {
        for (class_2400 type : List.of(InstantRoadBuilder.ROAD_PREVIEW_VALID, InstantRoadBuilder.ROAD_PREVIEW_INVALID)) {
            // Position 1,2,3 and velocity 4,5,6 are arbitrary; only the tint, the other fields and
            // the sprite are checked.
            class_4003 particle = (class_4003) ParticleFactoryRegistry.getInstance().factories.get(type).method_3090(type, world, 1, 2, 3, 4, 5, 6);
            boolean valid = type == InstantRoadBuilder.ROAD_PREVIEW_VALID;
            assertEquals(List.of(valid ? 0.42F : 1F, valid ? 1F : 0.28F, valid ? 0.32F : 0.24F), List.of(particle.red, particle.green, particle.blue));
            assertEquals(List.of(8, 0F, false, class_3999.field_17829), List.of(particle.field_3847, particle.field_3844, particle.field_3862, particle.method_18122()));
            // The sprite id comes from the particle definition file the registry reads, and both
            // types use road_preview.
            assertEquals(InstantRoadBuilderTest.id("road_preview"), particle.sprite);
        }
    }

    @Test
    void previewShowsInvalidTargetsAlongTheDominantAxisClampedAndCapped() {
        // No start is saved yet, so aiming at a block shows nothing.
        assertEquals(List.of(), preview(BLOCK, 4, 0));
        useAtOrigin();
        // A hit of a type other than BLOCK shows nothing even once a start exists.
        assertEquals(List.of(), preview(class_239.class_240.field_1333, 4, 0));
        // (6,2) is not straight; X is the longer offset, so the preview runs x 0..6: 7 × 5 = 35
        // red particles.
        List<class_703> diagonal = preview(BLOCK, 6, 2);
        assertEquals(35, diagonal.size());
        assertTrue(invalid(diagonal));
        // Target x 100 is past the 64-block limit: the preview stops at x 63 (centre 63.5) and
        // holds 64 particles.
        List<class_703> tooFar = preview(BLOCK, 100, 0);
        assertEquals(64, tooFar.size());
        assertTrue(invalid(tooFar));
        assertEquals(63.5, tooFar.stream().mapToDouble(particle -> particle.x).max().orElseThrow());
        player.creative = true;
        player.sneaking = true;
        // With sneaking on, each use steps the width 3→5→7→8→9→10→11 and keeps the start.
        for (int i = 0; i < 6; i++) {
            useAtOrigin();
        }
        // x 0..63 is exactly 64 blocks, the longest allowed; 11 + 2 = 13 columns would make 832
        // particles, but 64 are shown, all green. Creative builds don't pay, so the 704 lane
        // blocks need not be held.
        List<class_703> widest = preview(BLOCK, 63, 0);
        assertEquals(64, widest.size());
        assertTrue(valid(widest));
    }

    class_481 press(class_1761 tab, int button) {
        // Button 0 is Previous tab and 1 is Next tab, as the tooltip check below shows.
        class_481 screen = new class_481(tab);
        client.setScreen(screen);
        screen.buttons.get(button).onPress();
        return screen;
    }

    static class_1761 tab(String path) {
        // Finds a registered item group by its id path; a missing one throws and fails the test.
        return class_7923.field_44687.method_10220().filter(tab -> class_7923.field_44687.getId(tab).path().equals(path)).findFirst().orElseThrow();
    }

    @Test
    void creativeTabArrowsSwitchToTheNextCategoryTabAndShowItsItems() {
        // Next from natural_blocks lands on the mod's tab, and the screen's items become that
        // tab's three items.
        class_481 screen = press(tab("natural_blocks"), 1);
        assertEquals("[Previous tab, Next tab]", screen.buttons.stream().map(button -> button.tooltip.text()).toList().toString());
        assertEquals(InstantRoadBuilder.ROAD_BUILDER_GROUP, class_481.getSelectedTab());
        assertEquals(InstantRoadBuilder.ROAD_BUILDER_GROUP.items().toString(), screen.items.toString());
    }

    @Test
    void creativeTabArrowsWrapAndLeaveOtherScreensAlone() {
        // Only creative-inventory screens get arrow buttons.
        class_437 other = new class_437();
        client.setScreen(other);
        assertTrue(other.buttons.isEmpty());
        // Previous from building_blocks wraps to the mod's tab and Next from it wraps back, so
        // these are the first and last category tabs.
        press(tab("building_blocks"), 0);
        assertEquals(InstantRoadBuilder.ROAD_BUILDER_GROUP, class_481.getSelectedTab());
        press(InstantRoadBuilder.ROAD_BUILDER_GROUP, 1);
        assertEquals(tab("building_blocks"), class_481.getSelectedTab());
        // Search is not a category tab: Next from it goes to the first category tab and Previous
        // to the last.
        press(tab("search"), 1);
        assertEquals(tab("building_blocks"), class_481.getSelectedTab());
        press(tab("search"), 0);
        assertEquals(InstantRoadBuilder.ROAD_BUILDER_GROUP, class_481.getSelectedTab());
    }
}
