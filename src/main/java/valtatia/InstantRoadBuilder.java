/*
 * Creates the mod's two road blocks, the road builder tool, a tab listing all three, and two
 * particle types, all as static fields set when the class loads. Each block goes through
 * registerBlock, which stores the block and a class_1747 item for it under one MOD_ID-prefixed id.
 * The tool, tab and particles are passed to class_2378.method_10230 directly. The client class and
 * RoadBuilderItem read these fields, while onInitialize itself only logs.
 */
package valtatia;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InstantRoadBuilder implements ModInitializer {
    /**
     * Every id here and the tab and button translation keys are built from MOD_ID, but
     * RoadBuilderItem writes the same text out in its message keys, so renaming it means editing
     * those strings too.
     */
    public static final String MOD_ID = "instant-road-builder-h7gvb56r";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * The two blocks share the class_2246.field_10340 base and sound, and differ only in the first
     * value given to method_9629: 2.0F here, 1.8F for the sidewalk.
     */
    public static final class_2248 ASPHALT_ROAD = registerBlock(
            "asphalt_road",
            new class_2248(class_4970.class_2251.method_9630(class_2246.field_10340)
                    .method_9629(2.0F, 6.0F)
                    .method_9626(class_2498.field_11544))
    );

    public static final class_2248 CONCRETE_SIDEWALK = registerBlock(
            "concrete_sidewalk",
            new class_2248(class_4970.class_2251.method_9630(class_2246.field_10340)
                    .method_9629(1.8F, 6.0F)
                    .method_9626(class_2498.field_11544))
    );

    /**
     * The tool is stored directly rather than through registerBlock, so no block goes with it; it
     * shares the path "road_builder" with the tab, but the two go to different targets
     * (field_41178 and field_44687).
     */
    public static final class_1792 ROAD_BUILDER = class_2378.method_10230(
            class_7923.field_41178,
            new class_2960(MOD_ID, "road_builder"),
            new RoadBuilderItem(new class_1792.class_1793().method_7889(1))
    );

    /**
     * The entries callback adds the tool first and then the two blocks, which fixes their order in
     * the tab.
     */
    public static final class_1761 ROAD_BUILDER_GROUP = class_2378.method_10230(
            class_7923.field_44687,
            new class_2960(MOD_ID, "road_builder"),
            FabricItemGroup.builder()
                    .method_47320(() -> new class_1799(ROAD_BUILDER))
                    .method_47321(class_2561.method_43471("itemGroup." + MOD_ID + ".road_builder"))
                    .method_47317((displayContext, entries) -> {
                        entries.method_45421(ROAD_BUILDER);
                        entries.method_45421(ASPHALT_ROAD);
                        entries.method_45421(CONCRETE_SIDEWALK);
                    })
                    .method_47324()
    );

    /**
     * The client registers a factory for each preview type, passing true for this one and false
     * for the invalid one, so the two types differ only in how the client draws them.
     */
    public static final class_2400 ROAD_PREVIEW_VALID = class_2378.method_10230(
            class_7923.field_41180,
            new class_2960(MOD_ID, "road_preview_valid"),
            FabricParticleTypes.simple()
    );

    public static final class_2400 ROAD_PREVIEW_INVALID = class_2378.method_10230(
            class_7923.field_41180,
            new class_2960(MOD_ID, "road_preview_invalid"),
            FabricParticleTypes.simple()
    );

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing {}", MOD_ID);
    }

    /**
     * One id serves both the block and its item, and the block is returned so the call can sit in
     * a field initialiser.
     */
    private static class_2248 registerBlock(String path, class_2248 block) {
        class_2960 id = new class_2960(MOD_ID, path);
        class_2378.method_10230(class_7923.field_41175, id, block);
        class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, new class_1792.class_1793()));
        return block;
    }

}
