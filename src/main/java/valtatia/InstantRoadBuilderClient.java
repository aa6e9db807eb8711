/*
 * Runs on the client only and wires up three things: a per-tick road preview, factories for the
 * two preview particle types, and two arrow buttons added to class_481 screens that step through
 * tabs. The tick handler finds a held road builder with a start anchor, asks RoadBuilderItem
 * whether the road to the block under the crosshair could be built and which positions it covers,
 * then spawns the valid or invalid particle over them. The buttons read and set the selected tab
 * through CreativeInventoryScreenAccessor.
 */
package valtatia;

import valtatia.mixin.CreativeInventoryScreenAccessor;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_1268;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2400;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4185;
import net.minecraft.class_481;
import net.minecraft.class_7919;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class InstantRoadBuilderClient implements ClientModInitializer {
    /**
     * The preview is redrawn on one counted tick in 8, and no single preview spawns more than 64
     * particles.
     */
    private static final int PARTICLE_INTERVAL_TICKS = 8;
    private static final int MAX_PARTICLES_PER_PREVIEW = 64;

    /**
     * Only advanced in updateRoadPreview, and only on ticks that pass the hit checks, so ticks
     * spent looking elsewhere do not count towards the interval.
     */
    private int tickCounter;

    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(this::updateRoadPreview);

        ParticleFactoryRegistry.getInstance().register(InstantRoadBuilder.ROAD_PREVIEW_VALID,
                sprites -> new RoadPreviewParticle.Factory(sprites, true));
        ParticleFactoryRegistry.getInstance().register(InstantRoadBuilder.ROAD_PREVIEW_INVALID,
                sprites -> new RoadPreviewParticle.Factory(sprites, false));

        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (!(screen instanceof class_481 creativeScreen)) {
                return;
            }

            // These offsets centre a 176 by 166 area; on a 427 by 240 scaled screen left is 125
            // and top is 37, so the buttons land at x 187 and 217, y 206.
            int left = (scaledWidth - 176) / 2;
            int top = (scaledHeight - 166) / 2;

            // Both buttons are 22 by 20 and sit 169 pixels below the area's top; their x offsets
            // differ by 30, leaving an 8-pixel gap.
            Screens.getButtons(screen).add(class_4185.method_46430(class_2561.method_43470("←"), button -> selectAdjacentTab(creativeScreen, -1))
                    .method_46434(left + 62, top + 169, 22, 20)
                    .method_46436(class_7919.method_47407(
                            class_2561.method_43471("screen." + InstantRoadBuilder.MOD_ID + ".previous_tab")
                    ))
                    .method_46431());
            Screens.getButtons(screen).add(class_4185.method_46430(class_2561.method_43470("→"), button -> selectAdjacentTab(creativeScreen, 1))
                    .method_46434(left + 92, top + 169, 22, 20)
                    .method_46436(class_7919.method_47407(
                            class_2561.method_43471("screen." + InstantRoadBuilder.MOD_ID + ".next_tab")
                    ))
                    .method_46431());
        });
    }

    private static void selectAdjacentTab(class_481 screen, int direction) {
        // Only tabs whose method_47312 value is field_41052 take part, in the order field_44687
        // yields them.
        List<class_1761> tabs = class_7923.field_44687.method_10220()
                .filter(group -> group.method_47312() == class_1761.class_7916.field_41052)
                .toList();
        if (tabs.isEmpty()) {
            return;
        }

        // A selected tab outside the list gives indexOf -1, so the jump goes to the first tab when
        // moving right and the last when moving left; otherwise floorMod wraps, e.g. with 5 tabs,
        // left from index 0 gives floorMod(-1, 5) = 4. The cast through Object is needed because
        // the accessor interface is mixed into the screen at runtime, which Java's type checks
        // cannot see.
        int currentIndex = tabs.indexOf(CreativeInventoryScreenAccessor.instantRoadBuilder$getSelectedTab());
        int nextIndex = currentIndex < 0
                ? (direction > 0 ? 0 : tabs.size() - 1)
                : Math.floorMod(currentIndex + direction, tabs.size());
        ((CreativeInventoryScreenAccessor) (Object) screen).instantRoadBuilder$setSelectedTab(tabs.get(nextIndex));
    }

    private void updateRoadPreview(class_310 client) {
        // Without a world, a player and a class_3965 crosshair target there is nothing to preview.
        if (client.field_1687 == null || client.field_1724 == null || !(client.field_1765 instanceof class_3965 blockHit)) {
            return;
        }

        class_239.class_240 hitType = blockHit.method_17783();
        // The counter only moves when the hit type is field_1332, since || stops at the first true
        // operand.
        if (hitType != class_239.class_240.field_1332 || ++tickCounter % PARTICLE_INTERVAL_TICKS != 0) {
            return;
        }

        class_1799 heldStack = null;
        // Hands are checked in class_1268.values() order and the first one holding the tool wins,
        // so with a tool in each hand the first hand's anchor and width drive the preview.
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = client.field_1724.method_5998(hand);
            if (stack.method_31574(InstantRoadBuilder.ROAD_BUILDER)) {
                heldStack = stack;
                break;
            }
        }

        // No preview until all three anchor coordinates are saved and the saved dimension text
        // matches the current world.
        if (heldStack == null || !RoadBuilderItem.hasStartAnchor(heldStack) || !RoadBuilderItem.anchorMatchesWorld(heldStack, client.field_1687)) {
            return;
        }

        class_2338 start = RoadBuilderItem.getStartAnchor(heldStack);
        // method_10084 is applied to the hit position just as in RoadBuilderItem.method_7884, so
        // the preview and the build compare the same selected position.
        class_2338 selected = blockHit.method_17777().method_10084();
        boolean valid = RoadBuilderItem.isPreviewValid(client.field_1687, client.field_1724, heldStack, start, selected);
        class_2400 particle = valid
                ? InstantRoadBuilder.ROAD_PREVIEW_VALID
                : InstantRoadBuilder.ROAD_PREVIEW_INVALID;

        // The positions come from the clamped, dominant-axis preview plan, so a shape is drawn
        // even when the valid check fails, for example for a diagonal or over-long pick.
        List<class_2338> positions = RoadBuilderItem.getPreviewPositions(start, selected, RoadBuilderItem.getRoadWidth(heldStack));
        // Spread the particles so one preview never spawns more than the cap
        int stride = Math.max(1, (positions.size() + MAX_PARTICLES_PER_PREVIEW - 1) / MAX_PARTICLES_PER_PREVIEW);
        // The stride is a ceiling division: a width-3 road 64 long has 64 * 5 = 320 positions, so
        // (320 + 63) / 64 = 5 and every fifth position gets a particle, 64 in all; 64 positions or
        // fewer give stride 1.
        for (int i = 0; i < positions.size(); i += stride) {
            class_2338 pos = positions.get(i);
            // Each particle sits at the block's horizontal centre, 0.08 above its lower face, with
            // zero velocity.
            client.field_1687.method_8406(particle,
                    pos.method_10263() + 0.5, pos.method_10264() + 0.08, pos.method_10260() + 0.5,
                    0.0, 0.0, 0.0);
        }
    }
}
