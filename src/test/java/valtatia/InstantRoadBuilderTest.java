package valtatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.class_2960;
import net.minecraft.class_481;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import valtatia.mixin.CreativeInventoryScreenAccessor;

class InstantRoadBuilderTest {
    @BeforeAll
    static void launch() throws Exception {
        Knot.launch();
    }

    static class_2960 id(String path) {
        return new class_2960(InstantRoadBuilder.MOD_ID, path);
    }

    @Test
    void loadRegistersTheModsContentAppliesTheMixinAndRunsBothEntrypoints() throws Exception {
        assertEquals(id("asphalt_road"), class_7923.field_41175.getId(InstantRoadBuilder.ASPHALT_ROAD));
        assertEquals(id("asphalt_road"), class_7923.field_41178.getId(InstantRoadBuilder.ASPHALT_ROAD.method_8389()));
        assertEquals(id("concrete_sidewalk"), class_7923.field_41175.getId(InstantRoadBuilder.CONCRETE_SIDEWALK));
        assertEquals(id("concrete_sidewalk"), class_7923.field_41178.getId(InstantRoadBuilder.CONCRETE_SIDEWALK.method_8389()));
        assertEquals(id("road_builder"), class_7923.field_41178.getId(InstantRoadBuilder.ROAD_BUILDER));
        assertEquals(id("road_builder"), class_7923.field_44687.getId(InstantRoadBuilder.ROAD_BUILDER_GROUP));
        assertEquals(id("road_preview_valid"), class_7923.field_41180.getId(InstantRoadBuilder.ROAD_PREVIEW_VALID));
        assertEquals(id("road_preview_invalid"), class_7923.field_41180.getId(InstantRoadBuilder.ROAD_PREVIEW_INVALID));
        assertTrue(CreativeInventoryScreenAccessor.class.isAssignableFrom(class_481.class));
        assertTrue(ParticleFactoryRegistry.getInstance().factories.containsKey(InstantRoadBuilder.ROAD_PREVIEW_VALID));
        assertTrue(Files.readString(Path.of(System.getProperty("org.slf4j.simpleLogger.logFile")))
                .contains("Initializing " + InstantRoadBuilder.MOD_ID));
    }
}
