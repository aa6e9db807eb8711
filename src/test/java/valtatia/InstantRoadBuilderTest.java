/*
 * Exercises the road builder item's server-side behaviour against stubbed world, player and
 * registry classes. Each test gets a new survival player holding the builder, 64 asphalt road and
 * 64 concrete sidewalk, plus a new overworld; use() right-clicks a block with the builder and
 * returns the last action-bar message, which is how most outcomes are read. A first use saves a
 * start anchor on the builder, sneak-uses cycle the width, and a second use in line with the start
 * builds and pays, or is refused with no change. The static helpers are shared with the client
 * test.
 */
package valtatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_481;
import net.minecraft.class_4970;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import valtatia.mixin.CreativeInventoryScreenAccessor;

class InstantRoadBuilderTest {
    static final class_2960 OVERWORLD = new class_2960("minecraft", "overworld");
    /**
     * Default states of the mod's blocks, compared against what a build places.
     */
    static final class_2680 ASPHALT = InstantRoadBuilder.ASPHALT_ROAD.method_9564();
    static final class_2680 SIDEWALK = InstantRoadBuilder.CONCRETE_SIDEWALK.method_9564();
    final class_1937 world = new class_1937(OVERWORLD, false);
    final class_1657 player = player();

    @BeforeAll
    static void launch() throws Exception {
        Knot.launch();
    }

    static class_2960 id(String path) {
        return new class_2960(InstantRoadBuilder.MOD_ID, path);
    }

    /** A survival player holding a builder, with 64 asphalt road and 64 concrete sidewalk. */
    static class_1657 player() {
        class_1657 player = new class_1657();
        // The stub player's main hand holds slot 0, so builder() and use() see this stack.
        player.method_31548().setStack(0, new class_1799(InstantRoadBuilder.ROAD_BUILDER));
        player.method_31548().setStack(1, new class_1799(InstantRoadBuilder.ASPHALT_ROAD, 64));
        player.method_31548().setStack(2, new class_1799(InstantRoadBuilder.CONCRETE_SIDEWALK, 64));
        return player;
    }

    static String use(class_1937 world, class_1657 player, int x, int y, int z) {
        // Uses the builder with the main hand on the clicked position; the road is planned from
        // the block above it.
        InstantRoadBuilder.ROAD_BUILDER.method_7884(new class_1838(world, player, class_1268.field_5808, new class_2338(x, y, z)));
        // Throws if the use sent no action-bar message.
        return player.actionBar.get(player.actionBar.size() - 1).getString();
    }

    String use(int x, int y, int z) {
        return use(world, player, x, y, z);
    }

    class_1799 builder() {
        return player.method_5998(class_1268.field_5808);
    }

    int count(int slot) {
        return player.method_31548().method_5438(slot).method_7947();
    }

    @Test
    void loadRegistersTheModsContentAppliesTheMixinAndRunsBothEntrypoints() throws Exception {
        // Each block and its block item share one id, hence the doubled names; all eight ids are
        // in the mod's namespace.
        assertEquals(List.of("asphalt_road", "asphalt_road", "concrete_sidewalk", "concrete_sidewalk", "road_builder", "road_builder",
                "road_preview_valid", "road_preview_invalid").stream().map(InstantRoadBuilderTest::id).toList(), List.of(
                class_7923.field_41175.getId(InstantRoadBuilder.ASPHALT_ROAD), class_7923.field_41178.getId(InstantRoadBuilder.ASPHALT_ROAD.method_8389()),
                class_7923.field_41175.getId(InstantRoadBuilder.CONCRETE_SIDEWALK), class_7923.field_41178.getId(InstantRoadBuilder.CONCRETE_SIDEWALK.method_8389()),
                class_7923.field_41178.getId(InstantRoadBuilder.ROAD_BUILDER), class_7923.field_44687.getId(InstantRoadBuilder.ROAD_BUILDER_GROUP),
                class_7923.field_41180.getId(InstantRoadBuilder.ROAD_PREVIEW_VALID), class_7923.field_41180.getId(InstantRoadBuilder.ROAD_PREVIEW_INVALID)));
        // Applying the mixin makes the creative screen class implement the accessor interface.
        assertTrue(CreativeInventoryScreenAccessor.class.isAssignableFrom(class_481.class));
        assertTrue(ParticleFactoryRegistry.getInstance().factories.containsKey(InstantRoadBuilder.ROAD_PREVIEW_VALID));
        // The init line in the SLF4J simple logger's file shows the main entrypoint ran.
        assertTrue(Files.readString(Path.of(System.getProperty("org.slf4j.simpleLogger.logFile"))).contains("Initializing " + InstantRoadBuilder.MOD_ID));
    }

    @Test
    void creativeTabIsACategoryNamedFromTheLanguageFileListingTheModsItems() {
        class_1761 group = InstantRoadBuilder.ROAD_BUILDER_GROUP;
        assertEquals(class_1761.class_7916.field_41052, group.method_47312());
        assertEquals("Instant Road Builder", group.name.getString());
        assertTrue(group.icon.get().method_31574(InstantRoadBuilder.ROAD_BUILDER));
        String ns = InstantRoadBuilder.MOD_ID;
        // Items come out as builder, asphalt road, concrete sidewalk, each a stack of one.
        assertEquals("[1 " + ns + ":road_builder, 1 " + ns + ":asphalt_road, 1 " + ns + ":concrete_sidewalk]", group.items().toString());
    }

    @Test
    void useInTheAirShowsHelpOnTheServerOnly() {
        // A world made with true counts as client side here and gets no message.
        InstantRoadBuilder.ROAD_BUILDER.method_7836(new class_1937(OVERWORLD, true), player, class_1268.field_5808);
        assertTrue(player.actionBar.isEmpty());
        InstantRoadBuilder.ROAD_BUILDER.method_7836(world, player, class_1268.field_5808);
        // The help names the current width, 3 by default.
        assertEquals("Use on a block to set the road's start, then on a block in line with it to build. Sneak-use to change the width (now 3).",
                player.actionBar.get(0).getString());
    }

    @Test
    void sneakUseCyclesTheWidthWrappingAndKeepsTheStart() {
        use(0, 63, 0);
        player.sneaking = true;
        // The width rises by two up to 7, then by one up to 11, and wraps to 1; a sneak-use
        // ignores the clicked block, so (9,70,9) neither builds nor moves the start.
        for (int width : new int[]{5, 7, 8, 9, 10, 11, 1, 3}) {
            assertEquals("Road width set to " + width, use(9, 70, 9));
        }
        assertEquals(new class_2338(0, 64, 0), RoadBuilderItem.getStartAnchor(builder()));
    }

    @Test
    void useOnABlockWithoutAStartSavesTheBlockAbove() {
        assertEquals("Road start set (width 3)", use(0, 63, 0));
        assertEquals(new class_2338(0, 64, 0), RoadBuilderItem.getStartAnchor(builder()));
        // The anchor also records the dimension, which is why it matches this overworld.
        assertTrue(RoadBuilderItem.anchorMatchesWorld(builder(), world));
    }

    @Test
    void buildLaysLanesAndSidewalksPaysAndClearsTheStart() {
        use(0, 63, 0);
        // x 0..10 is 11 blocks; 3 asphalt lanes plus 2 sidewalks give 11 × 5 = 55 pieces: 33
        // asphalt and 22 sidewalk.
        assertEquals("Built a 11-block road from 55 pieces", use(10, 63, 0));
        for (int x = 0; x <= 10; x++) {
            for (int z = -2; z <= 2; z++) {
                assertEquals(Math.abs(z) == 2 ? SIDEWALK : ASPHALT, world.method_8320(new class_2338(x, 64, z)));
            }
        }
        // The world was empty before, so all 55 blocks are the road; 64 − 33 = 31 asphalt and 64 −
        // 22 = 42 sidewalk remain.
        assertEquals(List.of(55, 31, 42), List.of(world.blocks.size(), count(1), count(2)));
        // A successful build clears the start, so the next use sets a new one.
        assertFalse(RoadBuilderItem.hasStartAnchor(builder()));
    }

    @Test
    void tooltipShowsItsLineAndTheWidth() {
        List<class_2561> lines = new ArrayList<>();
        InstantRoadBuilder.ROAD_BUILDER.method_7851(builder(), world, lines, null);
        assertEquals("[Builds straight roads with sidewalks, Width: 3]", lines.toString());
    }

    @Test
    void refusedBuildsChangeNeitherTheWorldNorTheInventory() {
        use(0, 63, 0);
        // Each refusal keeps the start at (0,64,0), so every later use here is measured from it;
        // the clicked end must be at the start's clicked y of 63.
        assertEquals("The end must be at the same height as the start (width 3)", use(5, 64, 0));
        // (5,5) moves along both axes.
        assertEquals("Roads must run straight along X or Z (width 3)", use(5, 63, 5));
        // x 0..64 is 65 blocks, one past the limit; this message omits the width.
        assertEquals("A road can be at most 64 blocks long", use(64, 63, 0));
        // A block with hardness -1 cannot be broken, and (3,64,2) lies in the sidewalk row of the
        // planned road.
        class_2248 bedrock = new class_2248(class_4970.class_2251.create().method_9629(-1.0F, 3600000.0F));
        world.method_8652(new class_2338(3, 64, 2), bedrock.method_9564(), 3);
        assertEquals("Something blocks this 11-block road", use(10, 63, 0));
        world.blocks.clear();
        // With the world border at size 20 the same road is refused as blocked; back at 1000 it
        // passes that check.
        world.method_8621().size = 20;
        assertEquals("Something blocks this 11-block road", use(10, 63, 0));
        world.method_8621().size = 1000;
        // 32 asphalt is one short of the 33 needed; the message names both totals.
        player.method_31548().setStack(1, new class_1799(InstantRoadBuilder.ASPHALT_ROAD, 32));
        assertEquals("Not enough materials: this road needs 33 asphalt road and 22 concrete sidewalk", use(10, 63, 0));
        // Every refusal above left no blocks and both stacks whole.
        assertTrue(world.blocks.isEmpty());
        assertEquals(List.of(32, 64), List.of(count(1), count(2)));

        class_1937 nether = new class_1937(new class_2960("minecraft", "the_nether"), false);
        // The saved start is in the overworld, so a use in the nether sets a fresh start above the
        // clicked block instead of building.
        assertEquals("The start was in another dimension: a new start is set here (width 3)", use(nether, player, 10, 63, 0));
        assertEquals(new class_2338(10, 64, 0), RoadBuilderItem.getStartAnchor(builder()));
        assertTrue(RoadBuilderItem.anchorMatchesWorld(builder(), nether) && nether.blocks.isEmpty());
    }

    @Test
    void aCreativePlayerBuildsWithoutPayingAndBlocksInTheWayDropThemselves() {
        // The sidewalk stack is emptied and stone sits inside the asphalt at (2,64,1): a creative
        // player still builds, uses up nothing, and the stone is replaced and dropped as one item.
        player.creative = true;
        player.method_31548().setStack(2, class_1799.field_8037);
        world.method_8652(new class_2338(2, 64, 1), class_2246.field_10340.method_9564(), 3);
        use(0, 63, 0);
        // x 0..3 is 4 blocks; 4 × 5 = 20 pieces.
        assertEquals("Built a 4-block road from 20 pieces", use(3, 63, 0));
        assertEquals(64, count(1));
        assertEquals(ASPHALT, world.method_8320(new class_2338(2, 64, 1)));
        assertEquals("[1 minecraft:stone]", world.drops.toString());
    }

    @Test
    void anEvenWidthPutsItsExtraLaneOnTheNegativeSide() {
        player.sneaking = true;
        // Three sneak-uses take the width 3→5→7→8.
        for (int i = 0; i < 3; i++) {
            use(0, 63, 0);
        }
        player.sneaking = false;
        // The first plain use sets the start; the second, on the same block, builds a road whose
        // start and end coincide.
        use(0, 63, 0);
        // 8 lanes plus 2 sidewalks give 10 pieces laid across X: lanes x -4..3, four below zero
        // and three above, with sidewalks at -5 and 4.
        assertEquals("Built a 1-block road from 10 pieces", use(0, 63, 0));
        for (int x = -5; x <= 4; x++) {
            assertEquals(x == -5 || x == 4 ? SIDEWALK : ASPHALT, world.method_8320(new class_2338(x, 64, 0)));
        }
    }
}
